package com.myapp.android.youtubeExtractor.model.videos;

/** What a YouTube video-info request found. */
public class VideoInfo {
    private final VideoDetails details;

    /**
     * Keeps the details as given; nothing here parses or checks them.
     */
    public VideoInfo(VideoDetails details) {
        this.details = details;
    }

    public VideoDetails details() {
        return details;
    }
}
