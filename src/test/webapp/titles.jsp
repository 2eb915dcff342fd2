<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024">
<cal:setTitleFormat>EEEE</cal:setTitleFormat>
<cal:setTitleClass day="7">weekend</cal:setTitleClass>
<cal:setTitleStyle day="2">color: blue</cal:setTitleStyle>
</cal:calendar>
