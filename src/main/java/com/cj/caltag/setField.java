/*
 * Registers the trimmed body text as a field on the enclosing calendarTag through setDateField,
 * along with the format, window and multiple attributes. It sets one day slot, or all 31 slots
 * when day is unset. Unlike the class and style tags, it calls no default setter. Blank bodies are
 * ignored, and a bad day or a missing ancestor raises JspException.
 */
package com.cj.caltag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setField extends BodyTagSupport
{
   private int day = -1;
   private String format = null;
   /**
    * The defaults are window true and multiple false, the same values that release restores.
    */
   private boolean window = true;
   private boolean multiple = false;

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
   public void setFormat(String oFormat)
   {
      format = oFormat;
   }
   public String getFormat()
   {
      return format;
   }
   public void setWindow(boolean oWindow)
   {
      window = oWindow;
   }
   public boolean getWindow()
   {
      return window;
   }
   public void setMultiple(boolean oMultiple)
   {
      multiple = oMultiple;
   }
   public boolean getMultiple()
   {
      return multiple;
   }
   // This is called after the tag body has been processed.
   public int doAfterBody() throws JspException
   {
      calendarTag tag = (calendarTag)findAncestorWithClass(this, calendarTag.class);

      if(tag == null)
         throw new JspException("setField: could not find ancestor calendarTag");

      BodyContent body = getBodyContent();
      String field = (body == null) ? "" : body.getString();
      field = field.trim();

      if(field.length() > 0)
      {
         // Set for day or for all days.
         if(day == -1)
         {
            // With day -1, the same field settings are copied to every slot from 0 to 30; a day
            // from 1 to 31 maps to slot day-1, so day 31 writes slot 30.
            for(int i = 0; i < 31; i++)
               tag.setDateField(i,field,format,window,multiple);
         }
         else if(day > 0 && day <= 31)
            tag.setDateField(day-1,field,format,window,multiple);
         else
            throw new JspException("setField: invalid day "+day);
      }

      // Clear when done.
      if(body != null)
         body.clearBody();

      return SKIP_BODY;
   }
   /**
    * Resets all four attributes to the values they start with.
    */
   public void release()
   {
      day = -1;
      format = null;
      window = true;
      multiple = false;
   }
}
