<%@ page import="com.cj.caltag.calendarTag" session="false" %><%
// The calls that a container makes for <cal:calendar/>: an empty body skips doInitBody.
calendarTag tag = new calendarTag ();
tag.setPageContext (pageContext);
tag.setMonth (2);
tag.setYear (2024);
tag.setHeader (true);
tag.setPrevMonth ("nav.jsp?m=$m");
tag.doStartTag ();
tag.doEndTag ();
%>
