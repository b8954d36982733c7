package com.myapp.android.model.playerPojo;

/** A point of a video: an index entry or a bookmark (time "HH:mm:ss" and its title). */
public class VideoTimeFramePojo {
    private String id;
    /**
     * Getters only; these fields come from the JSON reply and are never set here.
     */
    private String time;
    private String info;

    public String getId() { return id; }
    public String getTime() { return time; }
    public String getInfo() { return info; }
}
