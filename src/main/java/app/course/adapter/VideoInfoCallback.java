/*
 * Receives the result of a YouTube video lookup for CourseContentAdapter. On error it posts a
 * NoVideoDownloadRunnable to the activity's UI thread. On success it parses the video details JSON
 * and posts a VideoStreamParseTask to the UI thread with that JSON, a new empty list, the host,
 * the video, the course id and the payload JSON. runOnUiThread sends the follow-up work to the
 * main thread whichever thread delivered the callback.
 */
package app.course.adapter;

import com.myapp.android.model.Video;
import com.myapp.android.youtubeExtractor.downloader.YoutubeCallback;
import com.myapp.android.youtubeExtractor.model.videos.VideoDetails;
import com.myapp.android.youtubeExtractor.model.videos.VideoInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public final class VideoInfoCallback implements YoutubeCallback {
    public final CourseContentAdapter host;
    public final Video video;
    public final String courseId;
    public final JSONObject payloadJson;

    public VideoInfoCallback(CourseContentAdapter host, Video video, String courseId, JSONObject payloadJson) {
        this.host = host;
        this.video = video;
        this.courseId = courseId;
        this.payloadJson = payloadJson;
    }

    @Override
    public void onError(Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        CourseContentAdapter host = this.host;
        // The throwable is only null-checked; the runnable gets the host alone.
        host.activity.runOnUiThread(new NoVideoDownloadRunnable(host));
    }

    @Override
    public void onFinished(Object result) {
        try {
            VideoInfo videoInfo = (VideoInfo) result;
            // A null result does nothing; no error path is triggered.
            if (videoInfo != null) {
                VideoDetails details = videoInfo.details();
                ArrayList urlSet = new ArrayList();
                // A malformed JSON string throws JSONException here, and the catch rethrows it.
                JSONObject jsonObject = new JSONObject(details.getJsonVideo());
                // A new empty list is created for each result and handed to the task.
                this.host.activity.runOnUiThread(new VideoStreamParseTask(jsonObject, urlSet, this.host, this.video, this.courseId, this.payloadJson));
            }
        } catch (Throwable throwable) {
            // rethrow unchanged, including the checked JSONException
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
