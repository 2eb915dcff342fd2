<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024"><cal:setDateClass day="29">last</cal:setDateClass></cal:calendar>
