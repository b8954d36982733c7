/*
 * Posts a JSON request to YouTube's player endpoint on a new thread. The request names the video
 * and an ANDROID client. The raw response text is wrapped as VideoDetails inside a VideoInfo and
 * passed to YoutubeCallback.onFinished. A failure such as a JSON error, a network error or a
 * non-success status goes to onError. Both callbacks run on that worker thread, so UI work in them
 * has to be moved to the main thread.
 */
package com.myapp.android.youtubeExtractor.downloader;

import com.myapp.android.utils.MyApp;
import com.myapp.android.youtubeExtractor.model.videos.VideoDetails;
import com.myapp.android.youtubeExtractor.model.videos.VideoInfo;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks YouTube's player endpoint for a video's player response (its streamingData) off the main
 * thread and hands it to the callback as a VideoInfo, or hands the callback the error.
 */
public final class YoutubeDownloader {
    static final String PLAYER = "https://www.youtube.com/youtubei/v1/player";

    /**
     * No instances; getVideoInfo is static.
     */
    private YoutubeDownloader() {
    }

    public static void getVideoInfo(String videoId, YoutubeCallback callback) {
        new Thread(() -> {
            try {
                JSONObject client = new JSONObject().put("clientName", "ANDROID").put("clientVersion", "19.09.37");
                JSONObject body = new JSONObject().put("videoId", videoId).put("context", new JSONObject().put("client", client));
                // The endpoint URL passes through MyApp.routeToBackend before the request is
                // built.
                Request request = new Request.Builder().url(MyApp.routeToBackend(PLAYER))
                        .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
                // try-with-resources closes the response, releasing the connection even when the
                // status check throws.
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    // A non-success status, for example 403, becomes an IOException, so it reaches
                    // onError the same way a network failure does.
                    if (!response.isSuccessful()) throw new IOException("player response " + response.code());
                    callback.onFinished(new VideoInfo(new VideoDetails(response.body().string())));
                }
            } catch (Exception e) {
                callback.onError(e);
            }
        }).start();
    }
}
