/*
 * Holds one course entry of a combo course's list meta: its id, title, cover image and segment
 * text. Each is kept as a plain string with a getter and setter pair and no default, so unset
 * values stay null.
 */
package com.myapp.android.model;

/** One course of a combo's "list" meta. */
public class Courselist {
    private String id;
    private String title;
    private String cover_image;
    private String segment_information;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCover_image() { return cover_image; }
    public void setCover_image(String cover_image) { this.cover_image = cover_image; }
    public String getSegment_information() { return segment_information; }
    public void setSegment_information(String segment_information) { this.segment_information = segment_information; }
}
