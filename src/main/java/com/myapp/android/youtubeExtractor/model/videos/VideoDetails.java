package com.myapp.android.youtubeExtractor.model.videos;

/** A video's details: the player response JSON that holds its streams (streamingData). */
public class VideoDetails {
    private final String jsonVideo;

    /**
     * Keeps the raw response text; nothing is parsed or checked here.
     */
    public VideoDetails(String jsonVideo) {
        this.jsonVideo = jsonVideo;
    }

    public String getJsonVideo() {
        return jsonVideo;
    }
}
