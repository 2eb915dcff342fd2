/*
 * Passes the trimmed body text, when not blank, to setHeaderFormat on the enclosing calendarTag,
 * and throws JspException when there is no such ancestor. It takes no day attribute.
 */
package com.cj.caltag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setHeaderFormat extends BodyTagSupport
{
   // This is called after the tag body has been processed.
   public int doAfterBody() throws JspException
   {
      calendarTag tag = (calendarTag)findAncestorWithClass(this, calendarTag.class);

      if(tag == null)
         throw new JspException("Could not find ancestor calendarTag");

      BodyContent body = getBodyContent();
      String header_format = (body == null) ? "" : body.getString();
      header_format = header_format.trim();

      if(header_format.length() > 0)
         tag.setHeaderFormat(header_format);

      // Clear when done.
      if(body != null)
         body.clearBody();

      // SKIP_BODY ends processing after one pass, so the body is read and applied only once.
      return SKIP_BODY;
   }

   public void release(){}
}
