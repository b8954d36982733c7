/*
 * Handles a click on a test row in a course list. It checks the network first, then whether the
 * course is bought or the test is unlocked. It then opens the test's result screen, shows when the
 * result will be declared, or passes the test to the adapter's listener and the holder's
 * instructions step. It reads the activity, purchase status and listener from the
 * CourseContentAdapter it holds, and on the instructions path it writes the test's ids, title and
 * dates back into that adapter's fields.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.core.common.util.CommonUtilKt;
import com.myapp.android.R;
import com.myapp.android.model.Video;
import com.myapp.android.testSerise.MyAppTestResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Synthetic lambda for click listeners in CourseContentAdapter.
 */
public final class TestSeriesClickAction extends Lambda implements Function1 {
    /**
     * Adapter that supplies the activity, purchase status and listener, and receives the chosen
     * test's course id, test id, title and dates.
     */
    public final CourseContentAdapter screen;
    public final Video video;
    /**
     * Adapter position passed on to onVideoSelected.
     */
    public final int position;
    /**
     * Holder handed to onInstructionsClick when the video's state is not "1".
     */
    public final CourseContentAdapter.TestViewHolder callback;

    @Override
    public Object invoke(Object p1) {
        // The listener passes the clicked View; a null one throws here.
        Intrinsics.checkNotNullParameter((View) p1, "it");
        // Without a network connection no other check runs, and only the long no-internet toast at
        // the end is shown.
        if (AppUtils.isNetworkAvailable(this.screen.activity)) {
            // Access needs either a purchase status of "1" on the adapter or an is_locked value of
            // "0" on the video; either one alone is enough.
            boolean access = Intrinsics.areEqual(this.screen.purchaseStatus, "1") || this.video.getIs_locked().equals("0");
            if (access) {
                // Intrinsics.areEqual is null-safe, so a null state takes the instructions path
                // below, as does any value other than "1".
                if (Intrinsics.areEqual(this.video.getState(), "1")) {
                    String result = this.video.getResult_date();
                    boolean isFinished = false;
                    if (result != null) {
                        // The hash switch only preselects; isFinished becomes true just when
                        // result_date equals one of the four literals tested, so a timestamp such
                        // as "1700000000" stays false and leads to the toast.
                        switch (result.hashCode()) {
                            case 0: isFinished = result.equals(""); break;
                            case 48: isFinished = result.equals("0"); break;
                            case 49: isFinished = result.equals("1"); break;
                            case 50: isFinished = result.equals("2"); break;
                        }
                    }
                    if (isFinished) {
                        // The extras name the result fragment, the test id and the title, with
                        // first_attempt fixed to "1".
                        Intent intent = new Intent(this.screen.activity, MyAppTestResult.class);
                        
                        intent.putExtra("frag_type", "resultscreen");
                        intent.putExtra("test_id", video.getId());
                        intent.putExtra("name", video.getTitle());
                        intent.putExtra("first_attempt", "1");
                        
                        AppUtils.launchActivity(intent, screen.activity);
                    } else {
                        Video video = this.video;
                        Intrinsics.checkNotNullParameter(video, "mEmployees");
                        String resultDate = video.getResult_date();
                        // A null result_date also leaves isFinished false and arrives here, so the
                        // click returns without a toast.
                        if (resultDate == null) {
                            return Unit.INSTANCE;
                        }
                        Intrinsics.checkNotNullExpressionValue(resultDate, "mEmployees.result_date");
                        // result_date is in seconds, so it is scaled to milliseconds; "1700000000"
                        // becomes 1700000000000. A non-numeric value other than the four above
                        // shows no toast.
                        long resultDateString;
                        try {
                            resultDateString = Long.parseLong(resultDate) * 1000;
                        } catch (NumberFormatException e) {
                            return Unit.INSTANCE;
                        }
                        // The pattern gives day, short month and year, then 12-hour time with
                        // AM/PM; SimpleDateFormat uses the default locale and time zone, and the
                        // Calendar only carries the instant.
                        String simpleDateFormat = "dd MMM,yyyy | hh:mm a";
                        Intrinsics.checkNotNullParameter(simpleDateFormat, "dateFormat");
                        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                        calendar.setTimeInMillis(resultDateString);
                        SimpleDateFormat date = new SimpleDateFormat(simpleDateFormat);
                        CommonUtilKt.toast(this.screen.activity, "Your Result will be declare on " + date.format(calendar.getTime()));
                    }
                } else {
                    // The listener is told first, then the adapter fields are filled, and
                    // onInstructionsClick is called last, so those fields already hold this test's
                    // values when it runs.
                    this.screen.itemClickListener.onVideoSelected(this.position, this.video, "");
                    this.screen.courseId = this.video.getPayloadData().getCourse_id();
                    this.screen.testId = this.video.getId();
                    this.screen.pendingCourseId = this.video.getTitle();
                    this.screen.paramFirst = "1";
                    this.screen.paramSecond = this.video.getResult_date();
                    this.screen.paramThird = this.video.getEnd_date();
                    this.video.getTotal_questions();
                    this.video.getSubmission_type();
                    CourseContentAdapter.TestViewHolder.onInstructionsClick(this.callback);
                }
            } else if (access == false) {
                // Reached only when neither a purchase nor an unlock grants access; a short toast
                // asks the user to buy the course.
                Activity context = this.screen.activity;
                String string = context.getString(R.string.accesscontentcoursepurchase);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026esscontentcoursepurchase)");
                AppUtils.showToast(context, string, Toast.LENGTH_SHORT);
            }
        } else {
            Activity activity = this.screen.activity;
            AppUtils.showToast(activity, activity.getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }

    /**
     * super(1) declares the lambda's arity as one argument, matching Function1.
     */
    public TestSeriesClickAction(CourseContentAdapter screen, Video video, int position, CourseContentAdapter.TestViewHolder callback) {
        super(1);
        this.screen = screen;
        this.video = video;
        this.position = position;
        this.callback = callback;
    }
}
