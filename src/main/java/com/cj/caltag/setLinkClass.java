/*
 * Passes the trimmed body text to setLinkClass on the enclosing calendarTag, for one day slot or
 * for all 31 when no day is given. Blank bodies are skipped. A missing ancestor, or a day outside
 * 1 to 31 other than -1, raises JspException.
 */
package com.cj.caltag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setLinkClass extends BodyTagSupport
{
   private int day = -1;

   public void setDay(int oDay)
   {
      day = oDay;
   }
   public void setDay(Integer oDay)
   {
      day = oDay.intValue();
   }
   public int getDay()
   {
      return day;
   }
   // This is called after the tag body has been processed.
   public int doAfterBody() throws JspException
   {
      calendarTag tag = (calendarTag)findAncestorWithClass(this, calendarTag.class);

      if(tag == null)
         throw new JspException("Could not find ancestor calendarTag");

      BodyContent body = getBodyContent();
      String link_class = (body == null) ? "" : body.getString();
      link_class = link_class.trim();

      if(link_class.length() > 0)
      {
         // An unset day fills slots 0 to 30 but sets no calendar-wide default, unlike the date
         // class and date style tags.
         if(day == -1)
         {
            for(int i = 0; i < 31; i++)
               tag.setLinkClass(i,link_class);
         }
         else if(day <= 0 || day > 31)
             throw new JspException("Invalid day:"+day);
         else
            tag.setLinkClass(day-1,link_class);
      }
      // Clear when done.
      if(body != null)
         body.clearBody();

      return SKIP_BODY;
   }
   public void release()
   {
      day = -1;
   }
}
