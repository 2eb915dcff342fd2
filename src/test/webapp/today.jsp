<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar>
<cal:setDateBody day="<%= currDate %>">today <%= currMonth %>/<%= currYear %> <%= currDay %></cal:setDateBody>
</cal:calendar>
