/*
 * Declares four scripting variables, Integer D, M and Y plus String LINK, which the JSP container
 * copies from page attributes of the same names into the tag body.
 */
package com.cj.caltag;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/** Defines scripting variables for JSP
  */
public class dateBodyTei extends TagExtraInfo {
    public dateBodyTei () {
    }

    public VariableInfo[] getVariableInfo (TagData data) {
	// NESTED confines each variable to the tag body, and true asks the container to declare it.
	VariableInfo D = new VariableInfo ("D", "java.lang.Integer", true, VariableInfo.NESTED);
	VariableInfo M = new VariableInfo ("M", "java.lang.Integer", true, VariableInfo.NESTED);
	VariableInfo Y = new VariableInfo ("Y", "java.lang.Integer", true, VariableInfo.NESTED);
	VariableInfo LINK = new VariableInfo ("LINK", "java.lang.String", true, VariableInfo.NESTED);
	return new VariableInfo[] { D, M, Y, LINK };
    }
}
