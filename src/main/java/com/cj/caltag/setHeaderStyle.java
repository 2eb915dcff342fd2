/*
 * Passes the trimmed body text, when not blank, to setHeaderStyle on the enclosing calendarTag,
 * and throws JspException when there is no such ancestor. It takes no attributes.
 */
package com.cj.caltag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setHeaderStyle extends BodyTagSupport
{
   // This is called after the tag body has been processed.
   public int doAfterBody() throws JspException
   {
      calendarTag tag = (calendarTag)findAncestorWithClass(this, calendarTag.class);

      if(tag == null)
         throw new JspException("Could not find ancestor calendarTag");

      BodyContent body = getBodyContent();
      // getBodyContent can return null for an empty tag, which is treated here as blank text.
      String header_style = (body == null) ? "" : body.getString();
      header_style = header_style.trim();

      if(header_style.length() > 0)
         tag.setHeaderStyle(header_style);

      // Clear when done.
      if(body != null)
         body.clearBody();

      return SKIP_BODY;
   }

   public void release(){}
}
