/*
 * Plain holder for one saved concept page: seven String fields with getters and setters and no
 * logic. The page is kept as a single String in html, so its whole text is held in memory whenever
 * an object is loaded.
 */
package com.myapp.android.table;

/**
 * Room table HtmlTbale: a concept page's HTML saved for a user, valid for the concept revision
 * in valid_to.
 */
public class HtmlTbale {
    private String concept_id;
    private String user_id;
    private String course_id;
    private String tile_id;
    private String html;
    private String highight;
    /**
     * valid_to is text, so deciding whether a saved page still matches the concept's revision is a
     * string comparison unless a caller parses it.
     */
    private String valid_to;

    public String getConcept_id() { return concept_id; }
    public void setConcept_id(String concept_id) { this.concept_id = concept_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getTile_id() { return tile_id; }
    public void setTile_id(String tile_id) { this.tile_id = tile_id; }
    public String getHtml() { return html; }
    public void setHtml(String html) { this.html = html; }
    public String getHighight() { return highight; }
    public void setHighight(String highight) { this.highight = highight; }
    public String getValid_to() { return valid_to; }
    public void setValid_to(String valid_to) { this.valid_to = valid_to; }
}
