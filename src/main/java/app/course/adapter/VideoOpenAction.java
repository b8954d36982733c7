/*
 * Opens a video when its row is tapped. With a network connection, it takes the course, topic,
 * tile and revert fields from the video's payload data and calls AppUtils.openVideo. That call
 * also gets the video id, the type "video", the host's parentCourseId and folderId, and the
 * video's is_live flag. Without a connection, it shows a long no-connection toast.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.myapp.android.R;
import com.myapp.android.model.Video;

import app.outline.OutlineHelper;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoOpenAction extends Lambda implements Function1 {
    public final CourseContentAdapter host;

    public final Video video;

    public VideoOpenAction(CourseContentAdapter host, Video video) {
        super(1);
        this.host = host;
        this.video = video;
    }

    @Override
    public Object invoke(Object it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) it, "it");
        if (AppUtils.isNetworkAvailable(this.host.activity)) {
            Activity activity = this.host.activity;
            // getPayloadData() is read once per field, so it must be non-null.
            String course_id = video.getPayloadData().getCourse_id();
            String id = video.getId();
            String topic_id = video.getPayloadData().getTopic_id();
            String tile_type = video.getPayloadData().getTile_type();
            String tile_id = video.getPayloadData().getTile_id();
            String revert_api = video.getPayloadData().getRevert_api();
            // The results of these two getters are not used.
            video.getThumbnail_url();
            video.getTitle();
            // Unlike the other video actions, it runs no lock check before opening.
            AppUtils.openVideo(activity, course_id, id, topic_id, tile_type, tile_id, revert_api, "video", this.host.parentCourseId, video.getIs_live(), this.host.folderId);
        } else {
            Activity activity = this.host.activity;
            // Offline taps only show the toast.
            OutlineHelper.showResourceToast(activity, R.string.no_internet_connection, activity, Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
