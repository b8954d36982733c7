/*
 * Runnable that turns a JSON response's streamingData.formats list into UrlObject download choices
 * and hands them to the adapter. It hides the progress indicator first, then builds one UrlObject
 * per format and calls showDownloadQualities with the list, video, course id and player response
 * only if the list ends up non-empty. Any exception, checked ones such as JSONException included,
 * leaves run through sneakyThrow unchanged.
 */
package app.course.adapter;

import app.util.AppUtils;
import com.myapp.android.model.UrlObject;
import com.myapp.android.model.Video;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoStreamParseTask implements Runnable {
    public final JSONObject jsonObject;
    /**
     * Caller-owned list; run appends to it without clearing, so entries already present are
     * offered too.
     */
    public final ArrayList urlObjects;
    public final CourseContentAdapter adapter;
    public final Video videoData;
    public final String courseId;
    public final JSONObject playerResponse;

    public VideoStreamParseTask(JSONObject jsonObject, ArrayList urlObjects, CourseContentAdapter adapter, Video videoData, String courseId, JSONObject playerResponse) {
        this.jsonObject = jsonObject;
        this.urlObjects = urlObjects;
        this.adapter = adapter;
        this.videoData = videoData;
        this.courseId = courseId;
        this.playerResponse = playerResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            JSONObject jsonObject = this.jsonObject;
            ArrayList urlObjects = this.urlObjects;
            CourseContentAdapter adapter = this.adapter;
            Video videoData = this.videoData;
            String courseId = this.courseId;
            JSONObject playerResponse = this.playerResponse;
            Intrinsics.checkNotNullParameter(jsonObject, "$jsonObject");
            Intrinsics.checkNotNullParameter(urlObjects, "$urlObjects");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(videoData, "$videoData");
            Intrinsics.checkNotNullParameter(courseId, "$courseid");
            // Runs before any parsing, so the indicator is hidden even when the JSON lacks
            // streamingData or parsing throws.
            AppUtils.hideProgress();
            if (jsonObject.has("streamingData")) {
                JSONObject streamingData = jsonObject.optJSONObject("streamingData");
                // optJSONObject returns null when streamingData is not an object, and this check
                // then throws.
                Intrinsics.checkNotNull(streamingData);
                // getJSONArray throws JSONException if formats is missing or not an array.
                JSONArray formats = streamingData.getJSONArray("formats");
                if (formats.length() > 0) {
                    int length = formats.length();
                    for (int i = 0; i < length; i++) {
                        UrlObject urlObject = new UrlObject();
                        // Each element is copied into a fresh JSONObject through its string form;
                        // optString gives "" for a missing qualityLabel or url. A 3-element array
                        // adds 3 entries.
                        JSONObject format = new JSONObject(formats.get(i).toString());
                        urlObject.setTitle(format.optString("qualityLabel"));
                        urlObject.setUrl(format.optString("url"));
                        urlObject.setSize("");
                        urlObjects.add(urlObject);
                    }
                    if (!urlObjects.isEmpty()) {
                        adapter.showDownloadQualities(urlObjects, videoData, courseId, playerResponse);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
