package com.myapp.android.home.liveclasses;

/** One live class row (a course's live classes); type is its content type. */
public class Datum {
    private String id;
    private String title;
    private String type;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
