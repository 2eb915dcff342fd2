package com.cj.caltag;

import java.util.GregorianCalendar;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/** Collects body content for dates of the enclosing calendarTag.
  */
public class setDateBody extends BodyTagSupport {

    private int day;
    private int month;
    private int year;

    public setDateBody () {
        // -1 means no day given, so the body is repeated for every date of the month.
        day = -1;
        month = -1;
        year = -1;
    }

    public void setDay (int i_day) {
        day = i_day;
    }

    public void setDay (Integer i_day) {
        day = i_day.intValue ();
    }

    public int getDay () {
        return day;
    }


    public void doInitBody () throws JspException {
        calendarTag ancestor = (calendarTag) TagSupport.findAncestorWithClass (this, calendarTag.class);
        if (ancestor == null) {
            throw new JspException ("Could not find ancestor calendarTag");
        }
        // day is 1..31, or -1 for all dates
        if (day != -1 && (day <= 0 || day > 31) ) {
            throw new JspException ("Invalid day:" + day);
        }

        month = ancestor.getMonth ();
        year  = ancestor.getYear ();

        // scripting variables
        pageContext.setAttribute ("M", new Integer (month), PageContext.PAGE_SCOPE);
        pageContext.setAttribute ("Y", new Integer (year), PageContext.PAGE_SCOPE);

        if (day > 0) {
            pageContext.setAttribute ("D", new Integer (day), PageContext.PAGE_SCOPE);
	    pageContext.setAttribute ("LINK", ancestor.getHyperLink (day), PageContext.PAGE_SCOPE);
        } else {
            // Without a day, iteration starts at the 1st; stopLoop advances D and LINK.
            pageContext.setAttribute ("D", new Integer (1), PageContext.PAGE_SCOPE);
	    pageContext.setAttribute ("LINK", ancestor.getHyperLink (1), PageContext.PAGE_SCOPE);
	}
    }

    // Evaluate body, then pass body to instance var of ancestor
    public int doAfterBody () throws JspException {
        calendarTag ancestor = (calendarTag) TagSupport.findAncestorWithClass (this, calendarTag.class);
        if (ancestor == null) {
            throw new JspException ("Could not find ancestor calendarTag");
        }
        BodyContent bc = this.getBodyContent ();
        String inBodyString;
        if (bc == null) {
            inBodyString = "";
        } else {
            inBodyString = bc.getString ();
        }
        inBodyString = inBodyString.trim();

        // D is the current day, 1-based; setDateBody expects the zero-based index.
        int dd = ((Integer) pageContext.getAttribute ("D", PageContext.PAGE_SCOPE)).intValue ();
        ancestor.setDateBody (dd-1, inBodyString);
        // Clearing prevents one date's output from accumulating into the next iteration.
        if (bc != null) {
            bc.clearBody (); // clear body
        }

        // if day is specified, do not iterate through all dates in the tag lib, just stop here
        if (stopLoop (ancestor, dd)) {
            return BodyTagSupport.SKIP_BODY;
	  }
        return BodyTagSupport.EVAL_BODY_BUFFERED;
    }

    public void release () {
        day = -1;
    }

    private boolean stopLoop (calendarTag ancestor, int dd) {
        // If the day is not specified, iteration may be stopped if this
        // is the last day of the month
        // If day is specified, return true.
        // If invalid month or year is supplied, return true to avoid looping
        if (day > 0 || month < 0 || year < 0) {
            // day is specified, stop looping
            return true;
	} else if (dd == 31) {
            return true;
	} else if (dd == 30 && (month == 2 || month == 4 || month == 6 || month == 9 || month == 11)) {
            return true;
	} else if (month == 2) {
	    if (dd == 29) {
                return true;
	    } else if (dd == 28 && !new GregorianCalendar ().isLeapYear (year)) {
                return true;
	    }
        }
        // update scripting variables
        pageContext.setAttribute ("D", new Integer (dd + 1), PageContext.PAGE_SCOPE);
        pageContext.setAttribute ("LINK", ancestor.getHyperLink (dd + 1), PageContext.PAGE_SCOPE);
        return false;
    }
}
