<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024" header="true">
<cal:setPrevMonth>nav.jsp?m=$m&amp;y=$y</cal:setPrevMonth>
<cal:setNextMonth>nav.jsp?d=$d&amp;m=$m&amp;y=$y</cal:setNextMonth>
</cal:calendar>
