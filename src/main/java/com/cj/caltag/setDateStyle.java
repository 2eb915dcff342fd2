/*
 * Passes the trimmed body text to the enclosing calendarTag. With no day it goes to setDefStyle
 * and to all 31 setDateStyle slots; a day from 1 to 31 sets one slot. Blank bodies are ignored,
 * and a missing calendarTag ancestor or any other day value raises JspException.
 */
package com.cj.caltag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setDateStyle extends BodyTagSupport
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
      // findAncestorWithClass searches every enclosing tag, not only the direct parent, so other
      // tags may sit between this one and the calendar.
      calendarTag tag = (calendarTag)findAncestorWithClass(this, calendarTag.class);

      if(tag == null)
         throw new JspException("Could not find ancestor calendarTag");

      BodyContent body = getBodyContent();
      String style = (body == null) ? "" : body.getString();
      style = style.trim();

      if(style.length() > 0)
      {
         if(day == -1)
         {
            tag.setDefStyle(style);
            for(int i = 0; i < 31; i++)
               tag.setDateStyle(i,style);
         }
         else if(day > 0 && day <= 31)
            tag.setDateStyle(day-1,style);
         else
            throw new JspException("Invalid day:"+day);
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
