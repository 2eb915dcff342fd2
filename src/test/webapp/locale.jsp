<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<cal:calendar month="2" year="2024" locale="<%= java.util.Locale.GERMANY %>"/>
