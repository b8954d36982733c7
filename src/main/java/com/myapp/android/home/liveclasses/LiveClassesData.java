package com.myapp.android.home.liveclasses;

import java.util.List;

/** The reply of course/get_live_videos and course/get_suggested_videos: one page of classes. */
public class LiveClassesData {
    /**
     * Null when the reply has no data key; SuggestedVideosActivity falls back to an empty list
     * then.
     */
    private List<Datum> data;

    public List<Datum> getData() { return data; }
}
