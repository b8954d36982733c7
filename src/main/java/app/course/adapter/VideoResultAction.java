/*
 * Click handler, in Kotlin lambda form, for a test item's result control: it either opens
 * MyAppTestResult for the test or tells the user when the result will be available. Network and
 * access are checked first, then the video's state picks one of two paths, each multiplying the
 * result date by 1000 before comparing it with MyApp.timestamp. Both paths send test_id, name and
 * course_id extras but different first_attempt values. Every return yields Unit.INSTANCE, as a
 * Kotlin Function1 must.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.outline.OutlineSupport;
import app.util.AppUtils;
import app.core.common.util.CommonUtilKt;
import com.myapp.android.R;
import com.myapp.android.model.Video;
import com.myapp.android.testSerise.MyAppTestResult;
import com.myapp.android.utils.MyApp;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoResultAction extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public VideoResultAction(CourseContentAdapter courseContentAdapter, Video video) {
        super(1);
        this.adapter = courseContentAdapter;
        this.video = video;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            // Same access rule as the other video actions: purchaseStatus "1" or is_locked "0"
            // lets the tap through.
            boolean z = Intrinsics.areEqual(this.adapter.purchaseStatus, "1") || this.video.getIs_locked().equals("0");
            if (z) {
                // State "1" takes this branch; any other state, null included, falls to the
                // missed-test path below.
                if (Intrinsics.areEqual(this.video.getState(), "1")) {
                    String result_date = this.video.getResult_date();
                    // A result date of "", "0", "1" or "2" opens the result screen right away
                    if (result_date != null && (result_date.equals("") || result_date.equals("0") || result_date.equals("1") || result_date.equals("2"))) {
                        Intent intent = new Intent(this.adapter.activity, MyAppTestResult.class);
                        intent.putExtra("test_id", this.video.getId());
                        intent.putExtra("name", this.video.getTitle());
                        intent.putExtra("course_id", this.video.getPayloadData().getCourse_id());
                        intent.putExtra("first_attempt", "1");
                        AppUtils.launchActivity(intent, this.adapter.activity);
                        // Returning here skips the timestamp comparison, so these listed values
                        // are never parsed as numbers.
                        return Unit.INSTANCE;
                    }
                    long now = MyApp.timestamp;
                    // A null result_date skips the check above and throws here.
                    Intrinsics.checkNotNullExpressionValue(result_date, "testdata.result_date");
                    // Worked case: result_date "100" becomes 100000; if MyApp.timestamp is past
                    // that, the result opens, otherwise the date is shown. A value that is not a
                    // whole number throws NumberFormatException from parseLong.
                    if (now > Long.parseLong(result_date) * 1000) {
                        Intent intent = new Intent(this.adapter.activity, MyAppTestResult.class);
                        intent.putExtra("test_id", this.video.getId());
                        intent.putExtra("name", this.video.getTitle());
                        intent.putExtra("course_id", this.video.getPayloadData().getCourse_id());
                        intent.putExtra("first_attempt", "1");
                        AppUtils.launchActivity(intent, this.adapter.activity);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.checkNotNullParameter(this.video, "mEmployees");
                    long resultMillis = Long.parseLong(result_date) * 1000;
                    Intrinsics.checkNotNullParameter("dd MMM,yyyy | hh:mm a", "dateFormat");
                    // The pattern gives day, short month name, year, then a 12-hour time with an
                    // AM/PM marker, using the default locale.
                    String formattedDate = OutlineSupport.formatDate(resultMillis, new SimpleDateFormat("dd MMM,yyyy | hh:mm a"),
                            "simpleDateFormat.format(calendar.time)");
                    CommonUtilKt.toast(this.adapter.activity, "Your Result will be declare on " + formattedDate);
                    return Unit.INSTANCE;
                }
                // Missed-test path: only an empty date opens the result right away, so any other
                // date must parse.
                long now = MyApp.timestamp;
                String result_date = this.video.getResult_date();
                Intrinsics.checkNotNullExpressionValue(result_date, "testdata.result_date");
                // The || short-circuits, so an empty date is never passed to parseLong, which
                // would throw on it.
                if (result_date.equals("") || now > Long.parseLong(result_date) * 1000) {
                    Intent intent = new Intent(this.adapter.activity, MyAppTestResult.class);
                    intent.putExtra("test_id", this.video.getId());
                    intent.putExtra("course_id", this.video.getPayloadData().getCourse_id());
                    intent.putExtra("name", this.video.getTitle());
                    // Differs from the "1" sent on the state "1" path.
                    intent.putExtra("first_attempt", "1090");
                    AppUtils.launchActivity(intent, this.adapter.activity);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(this.video, "mEmployees");
                long resultMillis = Long.parseLong(result_date) * 1000;
                Intrinsics.checkNotNullParameter("dd MMM,yyyy | hh:mm a", "dateFormat");
                String formattedDate = OutlineSupport.formatDate(resultMillis, new SimpleDateFormat("dd MMM,yyyy | hh:mm a"),
                        "simpleDateFormat.format(calendar.time)");
                CommonUtilKt.toast(this.adapter.activity, "You have miss the test and  Rank  will be declare on " + formattedDate);
            } else if (!z) {
                // Without access, the message comes from the accesscontentcoursepurchase string
                // resource.
                Activity activity = this.adapter.activity;
                OutlineSupport.showStringToast(activity, R.string.accesscontentcoursepurchase,
                        "context.getString(R.stri\u2026esscontentcoursepurchase)", activity);
            }
        } else {
            Activity activity = this.adapter.activity;
            // Offline, the message stays up for Toast.LENGTH_LONG and no screen is opened.
            OutlineSupport.showResourceToast(activity, R.string.no_internet_connection, activity, Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
