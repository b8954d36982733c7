/*
 * Plain holder for one history entry: seven String fields with getters and setters and no logic.
 * The type, the ids and the time are all free text.
 */
package com.myapp.android.table;

/**
 * Room table UserHistroyTable: a document (PDF or web page) a user opened, and when.
 */
public class UserHistroyTable {
    private String video_id;
    private String user_id;
    private String type;
    private String pdf_name;
    private String pdf_url;
    private String course_id;
    /**
     * current_time is a String, so sorting entries by it gives time order only if every value has
     * the same fixed-width format; e.g. "9" sorts after "10".
     */
    private String current_time;

    public String getVideo_id() { return video_id; }
    public void setVideo_id(String video_id) { this.video_id = video_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPdf_name() { return pdf_name; }
    public void setPdf_name(String pdf_name) { this.pdf_name = pdf_name; }
    public String getPdf_url() { return pdf_url; }
    public void setPdf_url(String pdf_url) { this.pdf_url = pdf_url; }
    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getCurrent_time() { return current_time; }
    public void setCurrent_time(String current_time) { this.current_time = current_time; }
}
