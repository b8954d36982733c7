/*
 * Handles a tap on a quiz row of CourseContentAdapter once the device is online and the quiz is
 * accessible. It stores the quiz's course id, its id as testId and its title as pendingCourseId on
 * the adapter. It then calls requestViewSolution with those stored values and a flag taken from
 * the quiz state. Access needs purchaseStatus "1", or otherwise is_locked "0". A locked quiz gets
 * a short purchase toast, and no network gets a long no-connection toast.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.model.Video;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class VideoQuizClickListener extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public VideoQuizClickListener(CourseContentAdapter adapter, Video video) {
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
                z = this.video.getIs_locked().equals("0");
            }
            if (z) {
                // The state is compared with "1" ignoring case and null-safely, so "1" sends flag
                // "1" while "0", any other value or null sends "0". Both branches store the same
                // three fields; only the flag differs.
                if (StringsKt.equals(this.video.getState(), "1", true)) {
                    // The values are stored on the adapter and then read back from it for the
                    // call, so they stay there after this tap until the next quiz tap overwrites
                    // them.
                    this.adapter.courseId = this.video.getPayloadData().getCourse_id();
                    this.adapter.testId = this.video.getId();
                    this.adapter.pendingCourseId = this.video.getTitle();
                    CourseContentAdapter courseContentAdapter = this.adapter;
                    this.video.getTotal_questions();
                    Objects.requireNonNull(courseContentAdapter);
                    CourseContentAdapter courseContentAdapter2 = this.adapter;
                    courseContentAdapter2.requestViewSolution(courseContentAdapter2.testId, courseContentAdapter2.courseId, "1", courseContentAdapter2.pendingCourseId);
                } else {
                    this.adapter.courseId = this.video.getPayloadData().getCourse_id();
                    this.adapter.testId = this.video.getId();
                    this.adapter.pendingCourseId = this.video.getTitle();
                    CourseContentAdapter courseContentAdapter = this.adapter;
                    this.video.getTotal_questions();
                    Objects.requireNonNull(courseContentAdapter);
                    CourseContentAdapter courseContentAdapter3 = this.adapter;
                    courseContentAdapter3.requestViewSolution(courseContentAdapter3.testId, courseContentAdapter3.courseId, "0", courseContentAdapter3.pendingCourseId);
                }
            } else if (!z) {
                Activity activity = this.adapter.activity;
                String string = activity.getString(R.string.accesscontentcoursepurchase);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…esscontentcoursepurchase)");
                AppUtils.showToast(activity, string, Toast.LENGTH_SHORT);
            }
        } else {
            AppUtils.showToast(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
