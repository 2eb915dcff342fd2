/*
 * Declares the Integer scripting variables currDate, currDay, currMonth and currYear, which the
 * JSP container fills from page attributes of the same names inside the tag body.
 */
package com.cj.caltag;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class intVariables extends TagExtraInfo {
    public intVariables () {
    }

    public VariableInfo[] getVariableInfo (TagData data) {
	// Each name must match a page attribute the tag sets, because the container reads the value by
	// that name.
	VariableInfo currDate = new VariableInfo ("currDate", "java.lang.Integer", true, VariableInfo.NESTED);
	VariableInfo currDay = new VariableInfo ("currDay", "java.lang.Integer", true, VariableInfo.NESTED);
	VariableInfo currMonth = new VariableInfo ("currMonth", "java.lang.Integer", true, VariableInfo.NESTED);
	VariableInfo currYear = new VariableInfo ("currYear", "java.lang.Integer", true, VariableInfo.NESTED);
	return new VariableInfo[] { currDate, currDay, currMonth, currYear };
    }
}
