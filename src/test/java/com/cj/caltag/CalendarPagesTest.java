/*
 * Starts embedded Tomcat once through ExampleServer, then checks each JSP page of the test webapp
 * by fetching it over HTTP and searching the returned HTML for exact fragments. The static port
 * set in the @BeforeClass method is shared by every test, so that method must run before any
 * request. get returns the status code and body as one string, and page adds the check that the
 * status is 200; error cases call get directly and expect a 500 whose body carries the tag's
 * exception message.
 */
package com.cj.caltag;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/** Reads the pages of src/test/webapp from embedded Tomcat, one calendar a page
  */
public class CalendarPagesTest {

    /**
     * Stays 0 until startServer has run.
     */
    private static int port;

    @BeforeClass
    public static void startServer () throws Exception {
        // Passing 0 lets the system pick a free port; start returns the port actually bound, which
        // every URL below uses.
        port = ExampleServer.start (0);
    }

    /** The page's status, a blank line, then its body */
    private static String get (String path) throws Exception {
        // An empty path requests the root "/", so exampleShowsCurrentMonth reads whatever the
        // server serves there.
        HttpURLConnection con = (HttpURLConnection) new URL ("http://localhost:" + port + "/" + path).openConnection ();
        int status = con.getResponseCode ();
        // getInputStream throws for statuses of 400 and up, so error pages are read from the error
        // stream, which keeps the 500 message text available to the assertions.
        InputStream in = status < 400 ? con.getInputStream () : con.getErrorStream ();
        ByteArrayOutputStream out = new ByteArrayOutputStream ();
        byte[] buf = new byte [4096];
        // read returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read (buf)) > 0; ) {
            out.write (buf, 0, n);
        }
        in.close ();
        // For a failed page this yields text such as "500\n\nCalendar: invalid value for month 13
        // ...", which is why the checks test the prefix and the message separately.
        return status + "\n\n" + out.toString ("UTF-8");
    }

    private static String page (String path) throws Exception {
        String text = get (path);
        // The trailing newline makes the prefix match exactly the code 200; the whole text is the
        // failure message so a failing page is shown in full.
        assertTrue (text, text.startsWith ("200\n"));
        return text;
    }

    @Test
    public void exampleShowsCurrentMonth () throws Exception {
        String text = page ("");
        assertTrue (text, text.contains ("<table"));
        // Uses today's month and year in US form, such as "Feb 2024", so the page must render the
        // current month.
        assertTrue (text, text.contains (new SimpleDateFormat ("MMM yyyy", Locale.US).format (new Date ())));
    }

    @Test
    public void monthGridStartsOnSunday () throws Exception {
        String text = page ("month.jsp");
        assertTrue (text, text.contains ("<b>&nbsp;Sun&nbsp;</b></td><td align=\"right\"><b>&nbsp;Mon&nbsp;</b>"));
        String blank = "<td align=\"right\">&nbsp;</td>\n";
        // With Sunday first, a month whose 1st is a Thursday leaves Sun to Wed empty: four blank
        // cells, then 1.
        assertTrue (text, text.contains ("<tr>" + blank + blank + blank + blank + "<td align=\"right\">&nbsp;1&nbsp;</td>"));
        // A 29-day month ending on Thursday leaves Fri and Sat blank, which together with the four
        // leading blanks fits a leap February such as February 2024.
        assertTrue (text, text.contains ("<td align=\"right\" class=\"last\">&nbsp;29&nbsp;</td>\n" + blank + blank + "</tr>"));
        assertFalse (text, text.contains ("&nbsp;30&nbsp;"));
    }

    @Test
    public void otherLocaleStartsOnMonday () throws Exception {
        String text = page ("locale.jsp");
        assertTrue (text, text.contains ("<tr><td align=\"right\"><b>&nbsp;Mo.&nbsp;</b>"));
        String blank = "<td align=\"right\">&nbsp;</td>\n";
        // With Monday first the same Thursday start needs only three blanks, Mon to Wed.
        assertTrue (text, text.contains ("<tr>" + blank + blank + blank + "<td align=\"right\">&nbsp;1&nbsp;</td>"));
    }

    @Test
    public void invalidMonthOrYearFailsThePage () throws Exception {
        String text = get ("invalid.jsp?m=13&y=2024");
        // Month 13 lies outside 1 to 12 and year 0 is rejected as well; both fail the whole page
        // with status 500.
        assertTrue (text, text.startsWith ("500\n") && text.contains ("Calendar: invalid value for month 13"));
        text = get ("invalid.jsp?m=2&y=0");
        assertTrue (text, text.startsWith ("500\n") && text.contains ("Calendar: invalid value for year 0"));
    }

    @Test
    public void headerHasFormatAndClass () throws Exception {
        String text = page ("header.jsp");
        assertTrue (text, text.contains ("<td colspan=\"5\" align=\"center\" class=\"h\">February 2024</td>"));
        assertTrue (text, page ("nav.jsp").contains ("<td colspan=\"5\" align=\"center\"><b>Feb 2024</b></td>"));
    }

    @Test
    public void monthLinksReplaceDayMonthAndYear () throws Exception {
        String text = page ("nav.jsp");
        // encodeURL adds the session id of the page's new session
        assertTrue (text, text.matches ("(?s).*<a href=\"nav\\.jsp;jsessionid=\\w+\\?m=2&amp;y=2024\">&lt;&lt;</a>.*"));
        // Only the forward link carries d=1, and the ampersands appear escaped as &amp; inside
        // href.
        assertTrue (text, text.matches ("(?s).*<a href=\"nav\\.jsp;jsessionid=\\w+\\?d=1&amp;m=2&amp;y=2024\">&gt;&gt;</a>.*"));
        // a calendar with no body still encodes its month links
        text = page ("navempty.jsp");
        assertTrue (text, text.contains ("<a href=\"nav.jsp?m=2\">&lt;&lt;</a>"));
    }

    @Test
    public void dateStyleForAllAndClassForOne () throws Exception {
        String text = page ("dates.jsp");
        // The all-dates style also lands on the blank cells before the 1st.
        assertTrue (text, text.contains ("<tr><td align=\"right\" style=\"color: gray\">&nbsp;</td>"));
        assertTrue (text, text.contains ("<td align=\"right\" style=\"color: gray\">&nbsp;4&nbsp;</td>"));
        // Date 5 shows only its class, without the gray style the other dates get.
        assertTrue (text, text.contains ("<td align=\"right\" class=\"mark\">&nbsp;5&nbsp;</td>"));
    }

    @Test
    public void weekdayTitlesTakeFormatClassAndStyle () throws Exception {
        String text = page ("titles.jsp");
        // Sunday keeps the default bold title, while Monday's style replaces the <b> wrapping.
        assertTrue (text, text.contains ("<td align=\"right\"><b>&nbsp;Sunday&nbsp;</b></td>"
                                         + "<td align=\"right\" style=\"color: blue\">&nbsp;Monday&nbsp;</td>"));
        assertTrue (text, text.contains ("<td align=\"right\" class=\"weekend\">&nbsp;Saturday&nbsp;</td></tr>"));
        text = get ("badtitle.jsp");
        // Day 8 lies outside the seven weekday slots, so setTitleStyle throws and the page fails.
        assertTrue (text, text.startsWith ("500\n") && text.contains ("setTitleStyle: invalid day 8"));
    }

    @Test
    public void dateLinksTakeUrlTargetAndClass () throws Exception {
        String text = page ("links.jsp");
        // Date 3 gets class, URL and target; date 4 has no link and keeps the plain cell.
        assertTrue (text, text.contains ("&nbsp;<a class=\"lk\" href=\"day.jsp?d=3&amp;m=2\" target=\"main\">3</a>&nbsp;"));
        assertTrue (text, text.contains ("<td align=\"right\">&nbsp;4&nbsp;</td>"));
    }

    @Test
    public void fieldLinksWriteTheDateIntoTheOpener () throws Exception {
        String text = page ("picker.jsp");
        // One date appends its value after a space when the field is not empty; the other assigns
        // the value and closes the window.
        assertTrue (text, text.contains ("href=\"#\" onClick=\"javascript:if (opener.document.f.d.value!='')"
                                         + "opener.document.f.d.value+=' '; opener.document.f.d.value+='2024-02-05';\">5</a>"));
        assertTrue (text, text.contains ("href=\"javascript:opener.document.f.d.value='02/06/2024';window.close();\">6</a>"));
    }

    @Test
    public void fieldLinksTakeLinkClassOrStyle () throws Exception {
        String text = page ("picker.jsp");
        assertTrue (text, text.contains ("<a class=\"pick\" href=\"#\""));
        assertTrue (text, text.contains ("<a style=\"color: red\" href=\"javascript:"));
    }

    @Test
    public void dateBodyReplacesOneCell () throws Exception {
        String text = page ("body.jsp");
        // The body replaces the whole cell content, &nbsp; padding included, for date 10 only.
        assertTrue (text, text.contains ("<td align=\"right\">[10/2/2024:10]</td>"));
        assertTrue (text, text.contains ("<td align=\"right\">&nbsp;11&nbsp;</td>"));
    }

    @Test
    public void dateBodyWithoutDayRunsForEveryDateWithItsLink () throws Exception {
        String text = page ("bodies.jsp");
        assertTrue (text, text.contains ("<td align=\"right\">[1:1]</td>"));
        // Date 5's body receives the link markup already built for that date.
        assertTrue (text, text.contains ("[5:<a href=\"javascript:opener.document.f.d.value='03/05/2023';window.close();\">5</a>]</td>"));
        assertTrue (text, text.contains ("<td align=\"right\">[6:6]</td>"));
        assertTrue (text, text.contains ("<td align=\"right\">[31:31]</td>"));
    }

    @Test
    public void todayVariablesHoldTheCurrentDate () throws Exception {
        Calendar now = Calendar.getInstance (Locale.US);
        String text = page ("today.jsp");
        // Calendar.MONTH counts from 0, hence the +1; DAY_OF_WEEK runs from 1 for Sunday to 7 for
        // Saturday.
        assertTrue (text, text.contains ("<td align=\"right\">today " + (now.get (Calendar.MONTH) + 1) + "/"
                                         + now.get (Calendar.YEAR) + " " + now.get (Calendar.DAY_OF_WEEK) + "</td>"));
    }

    @Test
    public void dayOutOfRangeFailsThePage () throws Exception {
        String text = get ("badday.jsp");
        // The text matches the message setLink throws for a day outside 1 to 31.
        assertTrue (text, text.startsWith ("500\n") && text.contains ("Invalid day:32"));
    }
}
