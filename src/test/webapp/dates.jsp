<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024">
<cal:setDateStyle>color: gray</cal:setDateStyle>
<cal:setDateClass day="5">mark</cal:setDateClass>
</cal:calendar>
