<%@ taglib prefix="cal" uri="http://cj.com/caltag" %>
<html>
<head><title>Calendar</title></head>
<body>
<form name="f">
<input type="text" name="d">
<cal:calendar header="true">
  <cal:setHeaderStyle>background: #ddd</cal:setHeaderStyle>
  <cal:setDateStyle day="<%= currDate %>">background: yellow</cal:setDateStyle>
  <cal:setField format="yyyy-MM-dd" window="false">f.d</cal:setField>
</cal:calendar>
</form>
</body>
</html>
