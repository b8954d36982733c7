package com.myapp.android.youtubeExtractor.downloader;

/** The answer of a YouTube video-info request: the VideoInfo found, or the error. */
public interface YoutubeCallback {
    void onError(Throwable throwable);

    /**
     * Called on the request's worker thread, never the main thread; switch threads before touching
     * views.
     */
    void onFinished(Object result);
}
