/*
 * Handles a tap on a PDF item in CourseContentAdapter. Online, it passes the item's payload
 * identifiers, the type "pdf" and the adapter's parentCourseId and folderId to
 * AppUtils.shareContent; offline, it shows a long no-connection toast.
 */
package app.course.adapter;

import android.app.Activity;
import android.widget.Toast;

import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PdfOpenClickListener extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public PdfOpenClickListener(CourseContentAdapter adapter, Video video) {
        super(1);
        this.adapter = adapter;
        this.video = video;
    }

    /**
     * The tapped view is not used; every value comes from the captured video and adapter.
     */
    public Object invoke(Object obj) {
        String course_id;
        String id;
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            Activity activity = this.adapter.activity;
            // getPayloadData() is called for each field, so the video must carry payload data or
            // these lines throw a NullPointerException.
            course_id = this.video.getPayloadData().getCourse_id();
            id = this.video.getId();
            String topic_id = this.video.getPayloadData().getTopic_id();
            String tile_type = this.video.getPayloadData().getTile_type();
            String tile_id = this.video.getPayloadData().getTile_id();
            String revert_api = this.video.getPayloadData().getRevert_api();
            this.video.getThumbnail_url();
            this.video.getTitle();
            AppUtils.shareContent(activity, course_id, id, topic_id, tile_type, tile_id, revert_api,
                    "pdf", this.adapter.parentCourseId, this.adapter.folderId);

        } else {
            AppUtils.showToast(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
