/*
 * Takes a test on the test-series screen against a local Backend, opened with the extras the
 * instructions popup sends. Each test starts the backend, resets the shared Retrofit field and the
 * submitted flag, and signs in; open() then waits until the first question fragment is attached.
 * The tests tap options, open the summary dialog through the next or back button and check its
 * counts. They also submit to reach the result screen, or advance the looper clock past the end
 * time to reach the time-out dialogs.
 */
package com.myapp.android.testSerise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.click;
import static testutil.Screens.settle;
import static testutil.Screens.texts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.config.AppState;
import app.testseries.leaderboard.QuestionFragment;
import backend.Backend;
import testutil.AppTest;
import testutil.Screens;
import testutil.Wait;

/** Taking a test as the instructions popup starts it: answering, the summary, submitting, time-out. */
@RunWith(RobolectricTestRunner.class)
public class TestSeriseActivityTest {
    /**
     * A new backend is started before each test and stopped after it.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // Reset before and after each test so that no Retrofit object carries over between tests.
        MyApp.retrofit = null;
        AppTest.signIn();
        // Cleared so that the later "true" check can only come from this test's submission.
        AppState.testSubmitted = "";
    }

    @After
    public void stop() {
        backend.stop();
        MyApp.retrofit = null;
    }

    /**
     * endDate and resultDate are passed as strings; the time-out test gives endDate in seconds as
     * now plus 5. The method returns only after the question fragment is attached and settle() has
     * run the pending work, so option rows are bound before pick() is called.
     */
    private TestSeriseActivity open(String testId, String endDate, String resultDate) {
        Intent intent = new Intent(MyApp.appContext, TestSeriseActivity.class)
                .putExtra("test_id", testId).putExtra("course_id", "301").putExtra("first_attempt", "1")
                .putExtra("enddate", endDate).putExtra("Lang", 1).putExtra("result_date", resultDate);
        TestSeriseActivity activity = Robolectric.buildActivity(TestSeriseActivity.class, intent).setup().visible().get();
        Wait.until(() -> question(activity) != null);
        settle();
        return activity;
    }

    /**
     * Returns null until the fragment is attached to the container, which is what open() waits on.
     */
    private static QuestionFragment question(TestSeriseActivity activity) {
        return (QuestionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.test_question_container);
    }

    /** Taps option number (1-based) of the question shown. */
    private static void pick(TestSeriseActivity activity, int option) {
        // Adapter positions are 0-based, so pick(activity, 2) taps the holder at position 1. The
        // holder must already be bound, or the lookup returns null.
        RecyclerView options = question(activity).requireView().findViewById(R.id.optionRecyclerview);
        click(options.findViewHolderForAdapterPosition(option - 1).itemView.findViewById(R.id.optionLayout));
    }

    @Test
    public void answeringEveryQuestionAndSubmittingOpensTheResult() {
        TestSeriseActivity activity = open("501", "2208988800", "");
        assertEquals("Weekly Maths Live Test", ((TextView) activity.findViewById(R.id.toolbarTitleTV)).getText().toString());
        assertEquals("Arithmetic", ((TextView) activity.findViewById(R.id.section_name)).getText().toString());
        assertTrue(texts(question(activity).requireView()).contains("A."));

        // Arithmetic has two questions: option 2 on the first, then 1 and then 3 on the second. A
        // changed answer still counts once, so the summary later shows 3 attempted out of 3, with
        // Reasoning's single question.
        pick(activity, 2);
        click(activity.findViewById(R.id.btn_next));
        pick(activity, 1);
        pick(activity, 3);
        click(activity.findViewById(R.id.btn_next));
        // Past the last question of a section the next one opens.
        Wait.until(() -> "Reasoning".contentEquals(((TextView) activity.findViewById(R.id.section_name)).getText()));
        pick(activity, 2);
        Button next = activity.findViewById(R.id.btn_next);
        // On the last question of the last section, the next button carries the submit label.
        assertEquals(activity.getString(R.string.submit_test), next.getText().toString());

        click(next);
        // The summary is read right after the tap with no wait, because click has already run the
        // work that shows it.
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("3", ((TextView) summary.findViewById(R.id.tv_attempted)).getText().toString());
        assertEquals("0", ((TextView) summary.findViewById(R.id.tv_mark_not_attempt)).getText().toString());
        click(summary.findViewById(R.id.btn_submit));

        // Submission is asynchronous. peekNextStartedActivity leaves the intent queued, so
        // getNextStartedActivity can then take it.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAppTestResult.class.getName(), result.getComponent().getClassName());
        assertEquals("501", result.getStringExtra("test_id"));
        assertEquals("1", result.getStringExtra("first_attempt"));
        assertEquals("true", AppState.testSubmitted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnswerMarkedForReviewCountsAsAttemptedInTheSummary() {
        // Marking an answered question for review leaves it counted as attempted (1) and not as
        // marked (0). The other 2 of the 3 questions count as not attempted. The back button opens
        // the same summary.
        TestSeriseActivity activity = open("501", "2208988800", "");
        pick(activity, 2);
        CheckBox review = question(activity).requireView().findViewById(R.id.reviewed);
        review.setChecked(true);
        settle();

        click(activity.findViewById(R.id.iv_back));
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_attempted)).getText().toString());
        assertEquals("0", ((TextView) summary.findViewById(R.id.tv_markReview)).getText().toString());
        assertEquals("2", ((TextView) summary.findViewById(R.id.tv_mark_not_attempt)).getText().toString());
    }

    @Test
    public void anAnswerUnmarkedForReviewStaysAttempted() {
        // Checking and then unchecking must not drop the answer picked before.
        TestSeriseActivity activity = open("501", "2208988800", "");
        pick(activity, 2);
        CheckBox review = question(activity).requireView().findViewById(R.id.reviewed);
        review.setChecked(true);
        review.setChecked(false);
        settle();

        click(activity.findViewById(R.id.iv_back));
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_attempted)).getText().toString());
    }

    @Test
    public void anOptionPickedWhileMarkedForReviewStaysAttemptedWhenUnmarked() {
        // Here the order is reversed: review is checked before the option is picked, then
        // unchecked.
        TestSeriseActivity activity = open("501", "2208988800", "");
        CheckBox review = question(activity).requireView().findViewById(R.id.reviewed);
        review.setChecked(true);
        pick(activity, 2);
        review.setChecked(false);
        settle();

        click(activity.findViewById(R.id.iv_back));
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_attempted)).getText().toString());
    }

    @Test
    public void whenTheTimeIsOverTheAnswersAreSubmittedAndTheResultDateShown() {
        // Test 502 declares its result later; its window closes in 5 s (by the server clock the
        // app keeps), before its 10 minutes are up.
        MyApp.timestamp = System.currentTimeMillis();
        TestSeriseActivity activity = open("502", String.valueOf(System.currentTimeMillis() / 1000 + 5), "2177452800");
        pick(activity, 2);
        // Advancing the main looper 6 s runs the timer past the 5 s end time, before the test's
        // own duration is up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        AlertDialog timeOut = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.time_over_message), shadowOf(timeOut).getMessage().toString());
        // The negative button of the time-out dialog leads on to the dialog with the result date.
        timeOut.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Waits until a different alert dialog has replaced the time-out one.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != timeOut);
        AlertDialog submitted = ShadowAlertDialog.getLatestAlertDialog();
        // Only a substring of the formatted result date is checked, so the rest of the message's
        // wording can change.
        assertTrue(shadowOf(submitted).getMessage().toString().contains("2039"));
    }
}
