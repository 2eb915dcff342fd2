<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024">
<cal:setDateBody day="10">[<%= D %>/<%= M %>/<%= Y %>:<%= LINK %>]</cal:setDateBody>
</cal:calendar>
