/*
 * Kotlin-lambda click handler that shares a test item: online, it passes the video's course id,
 * id, topic id, tile type, tile id and revert API value, the fixed type "test", and the adapter's
 * parentCourseId and folderId to AppUtils.shareContent; offline, it shows the no-internet message
 * as a long toast.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.outline.OutlineSupport;
import app.util.AppUtils;
import com.myapp.android.R;
import com.myapp.android.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoTestLaunchAction extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public VideoTestLaunchAction(CourseContentAdapter courseContentAdapter, Video video) {
        super(1);
        this.adapter = courseContentAdapter;
        this.video = video;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // No purchase or lock check is made here; only the network state decides the branch.
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            Activity activity = this.adapter.activity;
            String course_id = this.video.getPayloadData().getCourse_id();
            String id = this.video.getId();
            String topic_id = this.video.getPayloadData().getTopic_id();
            String tile_type = this.video.getPayloadData().getTile_type();
            String tile_id = this.video.getPayloadData().getTile_id();
            String revert_api = this.video.getPayloadData().getRevert_api();
            this.video.getImage();
            this.video.getTitle();
            CourseContentAdapter courseContentAdapter = this.adapter;
            // The six values taken from the Video are all Strings, so swapping two of them in this
            // call would still compile and pass the wrong values.
            AppUtils.shareContent(activity, course_id, id, topic_id, tile_type, tile_id, revert_api, "test", courseContentAdapter.parentCourseId, courseContentAdapter.folderId);
        } else {
            Activity activity = this.adapter.activity;
            OutlineSupport.showResourceToast(activity, R.string.no_internet_connection, activity, Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
