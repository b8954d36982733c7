package com.myapp.android.model.playerPojo;

/** The reply to poll/add_video_index: the bookmark as stored. */
public class Addindex {
    /**
     * Stays null when the reply carries no data.
     */
    private VideoTimeFramePojo data;

    public VideoTimeFramePojo getData() { return data; }
}
