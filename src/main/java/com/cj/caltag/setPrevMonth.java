/*
 * Passes the trimmed body text, when not blank, to setPrevMonth on the enclosing calendarTag, and
 * throws JspException when there is no such ancestor. It takes no attributes.
 */
package com.cj.caltag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setPrevMonth extends BodyTagSupport
{
   // This is called after the tag body has been processed.
   public int doAfterBody() throws JspException
   {
      calendarTag tag = (calendarTag)findAncestorWithClass(this, calendarTag.class);

      if(tag == null)
         throw new JspException("Could not find ancestor calendarTag");

      BodyContent body = getBodyContent();
      String prev_month = (body == null) ? "" : body.getString();
      prev_month = prev_month.trim();

      // Whitespace-only text trims to empty, so the setter is not called and the tag's prev-month
      // value stays as it was.
      if(prev_month.length() > 0)
         tag.setPrevMonth(prev_month);

      // Clear when done.
      if(body != null)
         body.clearBody();

      return SKIP_BODY;
   }

   public void release(){}
}
