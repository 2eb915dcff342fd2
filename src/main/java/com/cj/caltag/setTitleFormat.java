/*
 * Passes the trimmed body text to setTitleFormat on the enclosing calendarTag, using seven slots
 * rather than 31. Day -1 fills all seven, and a day from 1 to 7 fills one slot. Blank bodies are
 * skipped. A missing ancestor or any other day raises JspException.
 */
package com.cj.caltag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setTitleFormat extends BodyTagSupport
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
         throw new JspException("setTitleFormat: could not find ancestor calendarTag");

      BodyContent body = getBodyContent();
      String format = (body == null) ? "" : body.getString();
      format = format.trim();

      if(format.length() > 0)
      {
         // The range check here is 1 to 7, so day 3 writes slot 2 and day 8 is rejected, even
         // though the 31-slot tags accept it.
         if(day == -1)
            for(int i = 0; i < 7; i++)
               tag.setTitleFormat(i,format);
         else if(day > 0 && day <= 7)
            tag.setTitleFormat(day-1,format);
         else
            throw new JspException("setTitleFormat: invalid day "+day);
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
