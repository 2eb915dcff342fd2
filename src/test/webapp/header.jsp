<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024" header="true">
<cal:setHeaderFormat>MMMM yyyy</cal:setHeaderFormat>
<cal:setHeaderClass>h</cal:setHeaderClass>
</cal:calendar>
