<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024">
<cal:setField day="5" format="yyyy-MM-dd" multiple="true">f.d</cal:setField>
<cal:setField day="6">f.d</cal:setField>
<cal:setLinkClass day="5">pick</cal:setLinkClass>
<cal:setLinkStyle day="6">color: red</cal:setLinkStyle>
</cal:calendar>
