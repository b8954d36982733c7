/*
 * Opens Concept_newActivity for a video row of CourseContentAdapter when the device is online and
 * the content is accessible. Access is granted when the adapter's purchaseStatus is "1", or
 * failing that when the video's is_locked is "0". Otherwise a short toast asks for a course
 * purchase, and offline a long no-connection toast is shown.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoClickListener extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public VideoClickListener(CourseContentAdapter adapter, Video video) {
        super(1);
        this.adapter = adapter;
        this.video = video;
    }

    public Object invoke(Object obj) {
        boolean z;
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            if (Intrinsics.areEqual(this.adapter.purchaseStatus, "1")) {
                z = true;
            } else {
                // is_locked is read only when purchaseStatus is not "1", so a null is_locked
                // throws only for courses that are not purchased.
                z = this.video.getIs_locked().equals("0");
            }
            if (z) {
                Video video = this.video;
                CourseContentAdapter adapter = this.adapter;
                String courseId;
                // The course id sent is parent_main, or main_main when the parent id is the empty
                // string. For example, parent "5" and main "12" give "5_12", and parent "" gives
                // "12_12". A null parent is not equal to "", so it gives "null_12".
                if (Intrinsics.areEqual(adapter.parentCourseId, ""))
                    courseId = adapter.mainCourseId + "_" + adapter.mainCourseId;
                else
                    courseId = adapter.parentCourseId + "_" + adapter.mainCourseId;
                Intent intent2 = new Intent(adapter.activity, Concept_newActivity.class);
                intent2.putExtra("id", video.getId());
                intent2.putExtra("name", video.getTitle());
                intent2.putExtra("course_id", courseId);
                intent2.putExtra("modified", video.getModified());
                // The tile id comes from the video's payload, so payload data must be present.
                intent2.putExtra("tile_id", video.getPayloadData().getTile_id());
                AppUtils.launchActivity(intent2, adapter.activity);
            } else if (!z) {
                Activity activity2 = this.adapter.activity;
                String string = activity2.getString(R.string.accesscontentcoursepurchase);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…esscontentcoursepurchase)");
                AppUtils.showToast(activity2, string, Toast.LENGTH_SHORT);
            }
        } else {
            Activity activity3 = this.adapter.activity;
            AppUtils.showToast(activity3, activity3.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
