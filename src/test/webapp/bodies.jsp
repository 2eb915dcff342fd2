<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="3" year="2023">
<cal:setField day="5">f.d</cal:setField>
<cal:setDateBody>[<%= D %>:<%= LINK %>]</cal:setDateBody>
</cal:calendar>
