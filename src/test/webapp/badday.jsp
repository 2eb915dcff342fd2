<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024"><cal:setLinkClass day="32">x</cal:setLinkClass></cal:calendar>
