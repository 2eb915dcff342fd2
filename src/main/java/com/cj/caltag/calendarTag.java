package com.cj.caltag;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** Implements calendar tag
  * State includes calendar settings, as well as an array of parameters for each date
  */

public class calendarTag extends BodyTagSupport {

    /**
     * Placeholders replaced by prepareURL in date and month links: $d by the day of the month, $m
     * by month and $y by year, every occurrence.
     */
    private static final String DAY     = "$d";
    private static final String MONTH   = "$m";
    private static final String YEAR    = "$y";

    private int            month;
    private int            year;
    private Locale         locale;
    private boolean        header;
    private String         headerStyle = null;
    private String         headerClass = null;
    private String         headerFormat = "MMM yyyy";
    private String         titleFormat  = "EEE";
    private String         defStyle = null;
    private String         defClass = null;
    private String         nextMonth = null;
    private String         prevMonth = null;
    private HttpServletResponse
			   res;

    /**
     * Seven entries, index 0 for the first column of the week; rebuilt in doStartTag, so the day
     * setters only work after it runs.
     */
    private CSS[]          titles;
    /**
     * Thirty-one entries, index = day of month - 1; null outside a doStartTag/release cycle.
     */
    private CSS[]          days;

    /**
     * Defaults to the current month (1..12, hence the +1 on the zero-based Calendar.MONTH) and
     * year, US locale, no header.
     */
    public calendarTag () {
        Calendar calendar = new GregorianCalendar();
        locale = Locale.US;
        month  = calendar.get (Calendar.MONTH) + 1;
        year = calendar.get (Calendar.YEAR);
        header = false;
    }

    /** set month 1..12 */
    public void setMonth (int i_month) {
        month = i_month;
    }

    /** set month 1..12 */
    public void setMonth (Integer i_month) {
        month = i_month.intValue ();
    }

    /** get month 1..12 */
    public int getMonth () {
        return month;
    }

    /** get year */
    public int getYear () {
        return year;
    }

    /** set year */
    public void setYear (int i_year) {
        year = i_year;
    }

    /** set year */
    public void setYear (Integer i_year) {
        year = i_year.intValue ();
    }

    /** set locale */
    public void setLocale (Locale i_locale) {
        locale = i_locale;
    }

    /** get locale */
    public Locale getLocale () {
        return locale;
    }

    /** set header flag: display header when true, no header when false */
    public void setHeader (boolean b) {
        header = b;
    }

    /** get header flag */
    public boolean getHeader () {
        return header;
    }

    /** set header style */
    public void setHeaderStyle (String i_headerStyle) {
        headerStyle = i_headerStyle;
    }

    /** get header style */
    public String getHeaderStyle () {
        return headerStyle;
    }

    /** set header class */
    public void setHeaderClass (String i_headerClass) {
        headerClass = i_headerClass;
    }

    /** get header class */
    public String getHeaderClass () {
        return headerClass;
    }

    /** set header date format */
    public void setHeaderFormat (String i_headerFormat) {
        headerFormat = i_headerFormat;
    }

    /** get header date format */
    public String getHeaderFormat () {
        return headerFormat;
    }

    /** set next month link */
    public void setNextMonth (String i_nextMonth) {
        nextMonth = i_nextMonth;
    }

    /** get next month link */
    public String getNextMonth () {
        return nextMonth;
    }

    /** set previous month link */
    public void setPrevMonth (String i_prevMonth) {
        prevMonth = i_prevMonth;
    }

    /** get previous month link */
    public String getPrevMonth () {
        return prevMonth;
    }

    /** set style for specified day */
    public void setDateStyle (int day, String i_dayStyle) {
        // day is a zero-based index into days; a value outside 0..30 throws
        // ArrayIndexOutOfBoundsException.
        days [day].setStyle (i_dayStyle);
    }

    /** set class for specified day */
    public void setDateClass (int day, String i_dayClass) {
        days [day].setClassName (i_dayClass);
    }

    /** set default style */
    public void setDefStyle (String i_defStyle) {
        defStyle = i_defStyle;
    }

    /** get default style */
    public String getDefStyle () {
        return defStyle;
    }


    /** set default class */
    public void setDefClass (String i_defClass) {
        defClass = i_defClass;
    }

    /** get default class */
    public String getDefClass () {
        return defClass;
    }


    /** set style for specified day of the week
      * 0 - first day of the week
      * 6 - last day of the week
      */
    public void setTitleStyle (int day, String i_titleStyle) {
        titles [day].setStyle (i_titleStyle);
    }

    /** set CSS class for specified day of the week
      * 0 - first day of the week
      * 6 - last day of the week
      */
    public void setTitleClass (int day, String i_titleClass) {
        titles [day].setClassName (i_titleClass);
    }

    /** set format for specified day of the week
      * 0 - first day of the week
      * 6 - last day of the week
      */
    public void setTitleFormat (int day, String i_titleFormat) {
        titles [day].setFormat (i_titleFormat);
    }

    /** set link for specified day of the month
      */
    public void setDateLink (int day, String link) {
        days [day].setLink (link);
    }

    /**
     * Sets a date to fill form field i_dateField with its formatted date; window writes into the
     * opener page, multi appends space-separated values instead of overwriting.
     */
    public void setDateField (int day, String i_dateField, String format, boolean window, boolean multi) {
        days [day].setField (i_dateField);
	if (format != null) {
            days [day].setFormat (format);
	}
	days [day].setWindow (window);
	days [day].setMultiple (multi);
    }

    public void setDateTarget (int day, String i_dateTarget) {
        days [day].setTarget (i_dateTarget);
    }

    public void setLinkClass (int day, String linkClass) {
        days [day].setLinkClass (linkClass);
    }

    public void setLinkStyle (int day, String linkStyles) {
        days [day].setLinkStyle (linkStyles);
    }

    public void setDateBody (int day, String body) {
        days [day].setBody (body);
    }

    /** Initialize CSS parameters for each day of the week and each date,
      * and publish the current date as page attributes
      */
    public int doStartTag () throws JspException {
        // Arrays are recreated per tag use, so settings from nested tags of a previous use are
        // dropped.
        titles = new CSS [7];
	for (int i = 1; i <= 7; i++) {
	    titles[i - 1] = new CSS ();
	    titles[i - 1].setFormat (titleFormat);
	}
        days = new CSS [31];
	for (int i = 1; i <= 31; i++) {
	    days[i - 1] = new CSS ();
	}

	Calendar cal;
	// A null locale falls back to the default locale only here; getDay, writeTitle and stringDate
	// call locale.equals and would throw.
	if (getLocale () == null) {
   	    cal = new GregorianCalendar();
	} else {
   	    cal = new GregorianCalendar (getLocale ());
	}

	pageContext.setAttribute ("currYear", new Integer ( cal.get (Calendar.YEAR) ), PageContext.PAGE_SCOPE);
	pageContext.setAttribute ("currMonth", new Integer ( cal.get (Calendar.MONTH) + 1 ), PageContext.PAGE_SCOPE);
	pageContext.setAttribute ("currDate", new Integer ( cal.get (Calendar.DAY_OF_MONTH) ), PageContext.PAGE_SCOPE);
	// currDay is Calendar.DAY_OF_WEEK, 1 = Sunday to 7 = Saturday, not the column index.
	pageContext.setAttribute ("currDay", new Integer ( cal.get (Calendar.DAY_OF_WEEK) ), PageContext.PAGE_SCOPE);
        res = (HttpServletResponse) pageContext.getResponse ();

        return BodyTag.EVAL_BODY_BUFFERED;
    }

    /**
     * day is 1-based here, unlike the setters. A form field takes precedence over a plain link;
     * with neither, only the number is returned.
     */
    public String getHyperLink (int day) {
	StringBuffer str = new StringBuffer ("");
        String target = "";
	// process hyperlink parameters for selected date
	int i = day - 1;
	if (days[i].getField() != null) {
	    // Window mode addresses the opener, so the script writes into the page that opened this
	    // popup.
	    if (days[i].getWindow ()) {
                target = "opener.";
	    }
	    str.append ("<a");

	    // class or style
  	    if (days[i].getLinkClass() != null) {
	        str.append (" class=\"") .append (days[i].getLinkClass()) .append("\"");
  	    } else if (days[i].getLinkStyle() != null) {
	        str.append (" style=\"") .append (days[i].getLinkStyle()) .append("\"");
	    }

            // link and target
    	    if (days[i].getWindow()) {
		// Single-select in a window uses a javascript: href so the click also closes the window
		// below; all other cases use onClick with href="#".
		if (days[i].getMultiple()) {
       	            str.append (" href=\"#\" onClick=\"javascript:");
	        } else {
       	            str.append (" href=\"javascript:");
		}
	    } else {
       	        str.append (" href=\"#\" onClick=\"javascript:");
	    }
	    // For multiple selection a space separator is added only when the field already holds a
	    // value, then the date is appended with +=.
	    if (days[i].getMultiple()) {
		// multiple selections
       	        str.append ("if (")
	    	   .append(target)
	    	   .append ("document.").append (days[i].getField()).append (".value!='')")
	    	   .append(target)
	    	   .append ("document.").append (days[i].getField()).append (".value+=' '; ");
	    }
       	    str.append (target)
	       .append ("document.").append (days[i].getField()).append (".value");
	    if (days[i].getMultiple()) {
		// add the next value
       	        str.append ("+");
	    }
       	    str.append ("='")
	       .append (stringDate (day, days[i].getFormat()))
	       .append ("';");
    	    if (days[i].getWindow() && !days[i].getMultiple()) {
	        // dispose of the window
        	str.append ("window.close();");
	    }
            str.append ("\">");
	    str.append ("") .append (day);
	    str.append ("</a>");
	} else if (days[i].getLink () != null) {

	    str.append ("<a");

	    // class or style
  	    if (days[i].getLinkClass() != null) {
	        str.append (" class=\"") .append (days[i].getLinkClass()) .append("\"");
  	    } else if (days[i].getLinkStyle() != null) {
	        str.append (" style=\"") .append (days[i].getLinkStyle()) .append("\"");
	    }

            // link and target
       	    str.append (" href=\"") .append (prepareURL (days[i].getLink(), day)) .append ("\"");
	    if (days[i].getTarget () != null) {
		str.append (" target=\"") .append(days[i].getTarget()) .append ("\"");
	    }
            str.append (">") .append ("") .append (day);
	    str.append ("</a>");
	} else {
	    // no hyperlink
	    str.append ("") .append (day);
	}
        return str.toString ();
    }
    /** Keep the response for encoding URLs.
      */
    public void doInitBody () throws JspException {
        res = (HttpServletResponse) pageContext.getResponse ();
    }

    /** When body evaluation is complete, clear body content
      */
    public int doAfterBody () throws JspException {

        // Body output is discarded; nested tags deliver their content through setters, and the
        // calendar is written in doEndTag.
        super.bodyContent.clearBody ();
        return BodyTag.SKIP_BODY;
    }

    /** Construct and print the calendar
      */
    public int doEndTag () throws JspException {
        // StringBuffer to accumulate the body of the calendar
        StringBuffer buf = new StringBuffer ("");

        // month has to be in range 1..12
	if (month <= 0 || month > 12) {
            throw new JspException ("Calendar: invalid value for month " + month);
	}
	// year has to be positive
	if (year <= 0) {
            throw new JspException ("Calendar: invalid value for year " + year);
	}

        // Month and year are checked before any output, so an invalid value writes nothing.
        buf.append ("<table cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n");

        // table header
	if (header) {
	    writeHeader (buf);
	}

	// table body
        writeBody  (buf);

	buf.append ("</table>\n");
        try {
            pageContext.getOut ().write ( buf.toString () );
        } catch (Exception e) {
            throw new JspException ("CalendarTag: could not save body " + e.toString ());
        }
        return EVAL_PAGE;
    }

    /**
     * Restores constructor defaults; headerFormat, titleFormat and res are not reset.
     */
    public void release () {
        Calendar calendar  = new GregorianCalendar ();

        headerStyle  = null;
        headerClass  = null;
        defStyle = null;
        defClass = null;
        nextMonth = null;
        prevMonth = null;
        days = null;
        titles = null;
        locale = Locale.US;
        month = calendar.get (Calendar.MONTH) + 1;
        year = calendar.get (Calendar.YEAR);
        header = false;
    }

    private void writeHeader (StringBuffer buf) {
	// Month field is zero-based, so month 3 becomes 2 for March.
	Calendar calendar = new GregorianCalendar (year, (month - 1), 1);
	// Use SimpleDateFormat to produce a localized string
	DateFormat formatter = new SimpleDateFormat (getHeaderFormat (), locale);

	boolean bold = false;
	// FIRST TABLE HEADER ROW
	buf.append ("<tr><td");
	if (headerClass != null) {
	    buf.append (" class=\"") .append (headerClass) .append ("\"");
	} else if (headerStyle != null) {
	    buf.append (" style=\"") .append (headerStyle) .append ("\"");
	}
	buf.append (">");
	if (prevMonth != null) {
	    // previous month link
  	    buf.append ("<a");
  	    if (headerClass != null) {
                buf.append (" class=\"") .append (headerClass) .append ("\"");
	    } else if (headerStyle != null) {
	        buf.append (" style=\"") .append (headerStyle) .append ("\"");
	    }
  	    // Navigation links pass 1 as the day, so $d in prevMonth or nextMonth becomes 1; $m and $y
  	    // still hold the displayed month, not the adjacent one.
  	    buf.append (" href=\"") .append (prepareURL (prevMonth, 1)) .append ("\">&lt;&lt;</a>");
	} else {
	    buf.append ("&nbsp;");
	}
	buf.append ("</td>");

        // month and year
	buf.append ("<td colspan=\"5\" align=\"center\"");
	if (headerClass != null) {
	    buf.append (" class=\"") .append (headerClass) .append ("\"");
	} else if (headerStyle != null) {
	    buf.append (" style=\"") .append (headerStyle) .append ("\"");
	} else {
	    // if this cell has no CSS, mark it bold
	    bold = true;
	}
	buf.append (">");
	// mark this cell bold to avoid conflict with the CSS scheme
	if (bold) {
            buf.append ("<b>");
	}
  	buf.append ( formatter.format ( calendar.getTime () ) );
	if (bold) {
            buf.append ("</b>");
	}
	buf.append ("</td>");

	// next month link
	buf.append ("<td");
	if (headerClass != null) {
	    buf.append (" class=\"") .append (headerClass) .append ("\"");
	} else if (headerStyle != null) {
	    buf.append (" style=\"") .append (headerStyle) .append ("\"");
	}
	buf.append (">");
	if (nextMonth != null) {
  	    buf.append ("<a");
  	    if (headerClass != null) {
                buf.append (" class=\"") .append (headerClass) .append ("\"");
	    } else if (headerStyle != null) {
	        buf.append (" style=\"") .append (headerStyle) .append ("\"");
	    }
       	    buf.append (" href=\"") .append ( prepareURL (nextMonth, 1)) .append ("\">&gt;&gt;</a>");
	} else {
	    buf.append ("&nbsp;");
	}
	buf.append ("</td>");
	buf.append ("</tr>\n");

	///////////////////////////////////////////////////////////// SECOND
	///////////////////////////////////////////////////////////// ROW
	///////////////////////////////////////////////////////////// HERE
	buf.append ("<tr><td colspan=\"7\"");
	if (headerClass != null) {
	    buf.append (" class=\"") .append (headerClass) .append ("\"");
	} else if (headerStyle != null) {
	    buf.append (" style=\"") .append (headerStyle) .append ("\"");
	}
	buf.append (">");
	buf.append ("&nbsp;</td>");
	buf.append ("</tr>\n");
    }


    private void writeBody (StringBuffer buf) {
        // THIRD ROW:   LABEL DAYS OF THE WEEK
        writeTitle (buf);

        // ROWS:        SHOW DATES FOR EACH MONTH
        writeDates (buf);
    }

    private void writeTitle (StringBuffer buf) {
	boolean 	bold;
	// January 14, 2001 is a Sunday
	Calendar calendar = new GregorianCalendar (2001, Calendar.JANUARY, 14);

	SimpleDateFormat dayFormat = null;
	buf.append ("<tr>");
	if (locale.equals(Locale.US)) {
	    for (int i = 0; i < 7; i++) {
		bold = false;
		buf.append ("<td align=\"right\"");
  		if (titles[i].getClassName() != null) {
                    buf.append (" class=\"") .append (titles[i].getClassName()) .append ("\"");
   		} else if (titles[i].getStyle() != null) {
	            buf.append (" style=\"") .append (titles[i].getStyle()) .append ("\"");
 		} else {
		    // if this cell has no CSS, mark it bold
		    bold = true;
		}
		buf.append (">");
		// mark this cell bold to avoid conflict with the CSS scheme
		if (bold) {
                    buf.append ("<b>");
		}
		buf.append ("&nbsp;");
		// A new formatter per cell, since each weekday may have its own format.
		dayFormat = new SimpleDateFormat (titles[i].getFormat(), locale);

		buf.append ( dayFormat.format ( calendar.getTime () ));
		buf.append ("&nbsp;");
		if (bold) {
                    buf.append ("</b>");
		}
		buf.append ("</td>");
		calendar.add (Calendar.DAY_OF_MONTH, 1);
	    }
	} else {
	     for (int i = 0; i < 7; i++) {
	       	calendar.add (Calendar.DAY_OF_MONTH, 1);
		bold = false;
		buf.append ("<td align=\"right\"");
  		if (titles[i].getClassName() != null) {
                    buf.append (" class=\"") .append (titles[i].getClassName()) .append ("\"");
   		} else if (titles[i].getStyle() != null) {
	            buf.append (" style=\"") .append (titles[i].getStyle()) .append ("\"");
 		} else {
		    // if this cell has no CSS, mark it bold
		    bold = true;
		}
		buf.append (">");
		// mark this cell bold to avoid conflict with the CSS scheme
		if (bold) {
                    buf.append ("<b>");
		}
		buf.append ("&nbsp;");
		dayFormat = new SimpleDateFormat (titles[i].getFormat(), locale);
		buf.append ( dayFormat.format ( calendar.getTime () ));
		buf.append ("&nbsp;");
		if (bold) {
                    buf.append ("</b>");
		}
		buf.append ("</td>");
	    }
	}
	buf.append ("</tr>\n");
    }

    private void writeDates (StringBuffer buf) {
	Calendar calendar = new GregorianCalendar (year, (month - 1), 1);
	int monthNumber = month - 1;
	int dayOfTheWeek;
	int dayOfTheMonth;
	int leadingCells = 0;
	int cellCount = 0;
	int count = 0;

 	// getDay gives the column of the 1st, 0..6; that many blank cells precede it.
 	if (getDay (calendar) > 0) {
	    // need to display empty leading cells in the first row
	    buf.append ("<tr>");
	    for (; leadingCells < getDay (calendar); leadingCells++) {
		buf.append ("<td align=\"right\"");

	  	if (defClass != null) {
	            buf.append (" class=\"") .append (defClass) .append ("\"");
  		} else if (defStyle != null) {
	            buf.append (" style=\"") .append (defStyle) .append ("\"");
  		}
	        buf.append (">&nbsp;</td>\n");
	        cellCount += 1;
	    }
	}

	// Stops at the month change; count also bounds indexing into days.
	while (calendar.get (Calendar.MONTH) == monthNumber && count < days.length) {
	    dayOfTheMonth = calendar.get (Calendar.DATE);
	    // 1 marks the first column of a row, 0 the last
	    dayOfTheWeek = (leadingCells + dayOfTheMonth) % 7;
	    if (dayOfTheWeek == 1) {
		// start a new row
		buf.append ("<tr>\n");
		cellCount = 0;
	    }
	    buf.append ("<td align=\"right\"");
	    if (days[count].getClassName() != null) {
                buf.append (" class=\"") .append (days[count].getClassName()) .append ("\"");
	    } else if (days[count].getStyle() != null) {
                buf.append (" style=\"") .append (days[count].getStyle()) .append ("\"");
	    }
	    cellCount += 1;

	    buf.append (">");

	    // check for customized body for this day
	    String body;
  	    // A custom body from setDateBody replaces the number and link entirely.
  	    if ((body = days[count].getBody()) != null) {
                buf.append (body);
	    } else {
  	        buf.append ("&nbsp;");
  	        buf.append (getHyperLink (dayOfTheMonth));
  	        buf.append ("&nbsp;");
	    }
	    count += 1;
	    buf.append ("</td>\n");
	    if (dayOfTheWeek == 0) {
		buf.append ("</tr>\n");
	    }
	    // obtain the next date
	    calendar.add (Calendar.DAY_OF_MONTH, 1);
	}

	// Fill out the missing row of last week
	if (cellCount < 7) {
	    while (cellCount < 7) {
                buf.append ("<td align=\"right\"");
  		if (defClass != null) {
                    buf.append (" class=\"") .append (defClass) .append ("\"");
   		} else if (defStyle != null) {
	            buf.append (" style=\"") .append (defStyle) .append ("\"");
  		}
                buf.append (">&nbsp;</td>\n");
                cellCount += 1;
            }
            buf.append ("</tr>\n");
	}
    }

    // replace(str, $d, dateValue)
    private String prepareURL (String target, int dateValue) {
	// The link is passed through encodeURL, which may add a session id; res is set in doStartTag.
	String result = replace (replace (replace (target, DAY, dateValue), MONTH, month), YEAR, year);
	return res.encodeURL (result);
    }
    /**
     * Replaces every occurrence recursively; an empty searchString would recurse without end.
     */
    private String replace (String target, String searchString, int replaceInt) {
        int ind = target.indexOf (searchString);
	if (ind < 0) {
	    return target;
	} else if (ind == 0) {
            return "" + replaceInt + replace (target.substring (ind + searchString.length()), searchString, replaceInt);
	} else {
	    return target.substring (0, ind) + replaceInt +
	    	   replace(target.substring(ind + searchString.length()), searchString, replaceInt);
	}
    }

    /**
     * Column of the date in the week: US weeks start Sunday (Sunday 1 -> 0); others start Monday
     * ((2+5)%7 = 0, Sunday (1+5)%7 = 6).
     */
    private int getDay (Calendar calendar) {

        if (locale.equals(Locale.US)) {
	    return calendar.get (Calendar.DAY_OF_WEEK) - 1;
	}
	return (calendar.get (Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private String stringDate (int dayOfTheMonth, String format) {
	if (format != null) {
	    try {
                // An invalid pattern throws IllegalArgumentException, caught to fall back to the
                // numeric format.
                return new SimpleDateFormat (format, locale).format (new GregorianCalendar (year, month - 1, dayOfTheMonth).getTime ());
	    } catch (Exception ex) {
	        return stringDate (dayOfTheMonth);
	    }
	}
	return stringDate (dayOfTheMonth);
    }

    private String stringDate (int dayOfTheMonth) {
	if (locale.equals(Locale.US)) {
	    // US gives MM/DD/YYYY, e.g. 03/07/2024; others DD/MM/YYYY.
	    return twoDigits (month) + "/" + twoDigits (dayOfTheMonth) + "/" + year;
	} else {
	    return twoDigits (dayOfTheMonth) + "/" + twoDigits (month) + "/" + year;
	}
    }

    /**
     * Pads only single digits: 7 gives "07"; assumes non-negative values under 100.
     */
    private String twoDigits (int i) {
        String s = "" + i;
        if (s.length() == 2) {
            return s;
        } else {
            return "0" + s;
        }
    }

}
