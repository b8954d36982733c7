/*
 * Click handler, in Kotlin lambda form, that starts a test from its item row. When online and
 * allowed, it copies the test's identifiers and dates from the Video onto fields of
 * CourseContentAdapter and then asks the TestViewHolder to show the test instructions; otherwise
 * it shows the purchase-required or no-internet message. Those adapter fields are shared by every
 * row, so each tap overwrites what an earlier tap stored.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.outline.OutlineSupport;
import app.util.AppUtils;
import com.myapp.android.R;
import com.myapp.android.model.Video;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoStartAction extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;
    public final CourseContentAdapter.TestViewHolder listener;

    public VideoStartAction(CourseContentAdapter courseContentAdapter, Video video, CourseContentAdapter.TestViewHolder testViewHolder) {
        super(1);
        this.adapter = courseContentAdapter;
        this.video = video;
        this.listener = testViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            boolean z = Intrinsics.areEqual(this.adapter.purchaseStatus, "1") || this.video.getIs_locked().equals("0");
            if (z) {
                // All fields are written before onInstructionsClick is called, so they hold this
                // test's values during that call: pendingCourseId gets the title, paramSecond the
                // result date, paramThird the end date.
                this.adapter.courseId = this.video.getPayloadData().getCourse_id();
                this.adapter.testId = this.video.getId();
                this.adapter.pendingCourseId = this.video.getTitle();
                CourseContentAdapter courseContentAdapter = this.adapter;
                this.video.getTotal_questions();
                Objects.requireNonNull(courseContentAdapter);
                this.adapter.paramSecond = this.video.getResult_date();
                this.adapter.paramThird = this.video.getEnd_date();
                Objects.requireNonNull(this.adapter);
                // paramFirst is reset to "0" every time this path runs.
                this.adapter.paramFirst = "0";
                CourseContentAdapter.TestViewHolder.onInstructionsClick(this.listener);
            } else if (!z) {
                Activity activity = this.adapter.activity;
                OutlineSupport.showStringToast(activity, R.string.accesscontentcoursepurchase,
                        "context.getString(R.stri\u2026esscontentcoursepurchase)", activity);
            }
        } else {
            Activity activity = this.adapter.activity;
            OutlineSupport.showResourceToast(activity, R.string.no_internet_connection, activity, Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
