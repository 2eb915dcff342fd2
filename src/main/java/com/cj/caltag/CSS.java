/*
 * Holds eleven independent values, nine strings and two booleans, as a plain mutable bean: each
 * setter stores its argument and the matching getter returns it unchanged, with no validation,
 * copying or link between properties. Nothing is derived here, so whatever reads an instance
 * decides what each value means.
 */
package com.cj.caltag;

/** Settings of one weekday title or one date of calendarTag
  */
public class CSS {

    /**
     * Every string property starts as null and stays null until its setter is called; a setter
     * given null stores null again, since none checks its argument.
     */
    private String         style = null;
    private String         className = null;
    private String         format = null;
    private String         link = null;
    private String         field = null;
    private String         target = null;
    private String         linkClass = null;
    private String         linkStyle = null;
    private String         body = null;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean        window = false;
    private boolean        multiple = false;

    public void setStyle (String i_style) {
        style = i_style;
    }

    public String getStyle () {
        return style;
    }

    public void setClassName (String i_className) {
        className = i_className;
    }

    public String getClassName () {
        return className;
    }

    public void setFormat (String i_format) {
        format = i_format;
    }

    public String getFormat () {
        return format;
    }

    public void setLink (String i_link) {
        link = i_link;
    }

    public String getLink () {
        return link;
    }

    public void setField (String i_field) {
        field = i_field;
    }

    public String getField () {
        return field;
    }

    public void setTarget (String i_target) {
        target = i_target;
    }

    public String getTarget () {
        return target;
    }

    public void setLinkClass (String i_linkClass) {
        linkClass = i_linkClass;
    }

    public String getLinkClass () {
        return linkClass;
    }

    public void setLinkStyle (String i_linkStyle) {
        linkStyle = i_linkStyle;
    }

    public String getLinkStyle () {
        return linkStyle;
    }

    public void setBody (String i_body) {
        body = i_body;
    }

    public String getBody () {
        return body;
    }

    public void setWindow (boolean b) {
        window = b;
    }

    public boolean getWindow () {
        return window;
    }

    public void setMultiple (boolean b) {
        multiple = b;
    }

    public boolean getMultiple () {
        return multiple;
    }
}
