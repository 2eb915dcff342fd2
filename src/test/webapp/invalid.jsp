<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month='<%= Integer.valueOf (request.getParameter ("m")) %>' year='<%= Integer.valueOf (request.getParameter ("y")) %>'/>
