<%@ page session="false" %>
<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024">
<cal:setLink day="3">day.jsp?d=$d&amp;m=$m</cal:setLink>
<cal:setTarget day="3">main</cal:setTarget>
<cal:setLinkClass day="3">lk</cal:setLinkClass>
</cal:calendar>
