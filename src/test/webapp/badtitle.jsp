<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024"><cal:setTitleStyle day="8">x</cal:setTitleStyle></cal:calendar>
