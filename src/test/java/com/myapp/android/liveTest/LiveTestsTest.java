/*
 * Tests the live tests activity's ongoing, upcoming and completed tabs and the suggested tests
 * activity, against the local backend's live_tests data. Each test opens a screen with openTab or
 * an intent, waits for texts under the window's decor view, then clicks rows and checks the dialog
 * or the intent started. start and stop reset the static Retrofit client and the Room database
 * instance so no state passes between tests. Row positions rely on the seed order, latest first on
 * the completed tab.
 */
package com.myapp.android.liveTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.click;
import static testutil.Screens.settle;
import static testutil.Screens.texts;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;
import com.myapp.android.liveTest.activity.SuggestedTestActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.testSerise.MyAppTestResult;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.testSerise.ViewSolutionActivityNew;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import backend.Backend;
import testutil.AppTest;
import testutil.Screens;
import testutil.Wait;

/** The live tests screen and the suggested tests screen, as the home host opens them. */
@RunWith(RobolectricTestRunner.class)
public class LiveTestsTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // Dropping the static Retrofit client before signing in makes the app build one for this
        // test's backend.
        MyApp.retrofit = null;
        AppTest.signIn();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        MyApp.retrofit = null;
        // The Room singleton lives in a private static field; closing it and setting it to null
        // makes the next test open a fresh database.
        Field instance = MyAppRoom.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) ((MyAppRoom) instance.get(null)).close();
        instance.set(null, null);
    }

    private static MyAppLiveTestActivity openTab(int tab) {
        // visible() attaches the window so rows are measured and laid out; the pager then jumps
        // straight to the tab without a smooth scroll, and settle lets the page load.
        MyAppLiveTestActivity activity = Robolectric.buildActivity(MyAppLiveTestActivity.class).setup().visible().get();
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        settle();
        return activity;
    }

    private static RecyclerView list(MyAppLiveTestActivity activity, int tab) {
        // Page fragments are tagged "f" plus their position by ViewPager2's adapter, and each
        // page's list has the id liveclass.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + tab).requireView().findViewById(R.id.liveclass);
    }

    private static List<String> shown(android.app.Activity activity) {
        settle();
        // Texts are gathered from the whole decor view, so dialogs are not included but every row
        // drawn in the activity is.
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void theOngoingTabListsTheTestsRunningNow() {
        MyAppLiveTestActivity activity = openTab(0);
        Wait.until(() -> shown(activity).contains("Weekly Maths Live Test"));
        List<String> texts = shown(activity);
        assertTrue(texts.contains("Monthly Mock Test"));
        // Olympiad Qualifier is an upcoming test and Daily Quiz 1 an ended one, so neither belongs
        // on the ongoing tab.
        assertFalse(texts.contains("Olympiad Qualifier"));
        assertFalse(texts.contains("Daily Quiz 1"));
        assertTrue(texts.contains(activity.getString(R.string.attempt)));
    }

    @Test
    public void theUpcomingTabCountsDownToTheStart() {
        MyAppLiveTestActivity activity = openTab(1);
        Wait.until(() -> shown(activity).contains("Olympiad Qualifier"));
        // Upcoming rows count down to their start with a label beginning "DD:HH:MM:SS- ".
        assertTrue(shown(activity).stream().anyMatch(t -> t.startsWith("DD:HH:MM:SS- ")));
    }

    @Test
    public void theCompletedTabLoadsTheNextPageWhenScrolledToTheEnd() {
        // five quizzes older than the six Daily Quizzes: eleven ended tests, a page and one row
        JsonArray tests = backend.data.getAsJsonArray("live_tests");
        // Copies of entry 3 get ids 531 to 535 and dates a day apart, all before the Daily
        // Quizzes, so Weekly Quiz 1 is the oldest and comes last.
        for (int i = 1; i <= 5; i++) {
            JsonObject older = tests.get(3).getAsJsonObject().deepCopy();
            older.addProperty("id", "53" + i);
            older.addProperty("title", "Weekly Quiz " + i);
            older.addProperty("start_date", 1680000000L + i * 86400);
            older.addProperty("end_date", 1680003600L + i * 86400);
            tests.add(older);
        }
        MyAppLiveTestActivity activity = openTab(2);
        // A page holds ten, so the eleventh ended test waits for the second page.
        Wait.until(() -> list(activity, 2).getAdapter().getItemCount() == 10);
        assertTrue(shown(activity).contains("Daily Quiz 6"));

        // Scrolling to the end asks for page 2; the second scroll brings its one row into view.
        list(activity, 2).scrollBy(0, 5000);
        Wait.until(() -> list(activity, 2).getAdapter().getItemCount() == 11);
        list(activity, 2).scrollBy(0, 5000);
        assertTrue(shown(activity).contains("Weekly Quiz 1"));
    }

    @Test
    public void attemptShowsTheInstructionsAndStartOpensTheTest() {
        MyAppLiveTestActivity activity = openTab(0);
        Wait.until(() -> shown(activity).contains("Weekly Maths Live Test"));
        RecyclerView list = list(activity, 0);
        // Row 0 on the ongoing tab is Weekly Maths Live Test, test 501 of course 301.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attempt));

        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.quizTitleTV) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Weekly Maths Live Test", ((TextView) popup.findViewById(R.id.quizTitleTV)).getText().toString());
        assertEquals("3", ((TextView) popup.findViewById(R.id.numQuesValueTV)).getText().toString());
        assertEquals("5.0", ((TextView) popup.findViewById(R.id.marksTextValueTV)).getText().toString());

        // Without the agreement ticked nothing starts.
        click(popup.findViewById(R.id.startQuizBtn));
        // peekNextStartedActivity leaves any intent in place, so the null here means the start
        // button did nothing while the box was unticked.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        ((CheckBox) popup.findViewById(R.id.check_box)).setChecked(true);
        // Choosing Hindi is what sends Lang 2 in the intent checked below.
        click(popup.findViewById(R.id.hindiLang));
        click(popup.findViewById(R.id.startQuizBtn));

        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestSeriseActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("501", test.getStringExtra("test_id"));
        assertEquals("301", test.getStringExtra("course_id"));
        assertEquals("1", test.getStringExtra("first_attempt"));
        assertEquals(2, test.getIntExtra("Lang", 0));
        // Starting the test also closes the instructions popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void learnOnACompletedTestOpensItsSolutions() {
        MyAppLiveTestActivity activity = openTab(2);
        // Unedited, the completed tab holds the six Daily Quizzes, all within one page; row 0 is
        // Daily Quiz 6.
        Wait.until(() -> list(activity, 2).getAdapter().getItemCount() == 6);
        click(list(activity, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.learn));

        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent solutions = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewSolutionActivityNew.class.getName(), solutions.getComponent().getClassName());
        ViewSolutionActivityNew screen = Robolectric.buildActivity(ViewSolutionActivityNew.class, solutions).setup().visible().get();
        List<String> texts = shown(screen);
        assertTrue(texts.contains("Daily Quiz 6"));
        assertTrue(texts.contains("Correct Answer"));

        // Next moves to the following question, whose text "2" then shows.
        click(screen.findViewById(R.id.btn_next));
        assertTrue(shown(screen).contains("2"));
    }

    @Test
    public void learnOnATestTheLearnerTookMarksTheirWrongPick() {
        MyAppLiveTestActivity activity = openTab(2);
        Wait.until(() -> list(activity, 2).getAdapter().getItemCount() == 6);
        // Daily Quiz 2, the fifth row, holds the learner's first attempt: option A for question 1.
        list(activity, 2).scrollToPosition(4);
        settle();
        click(list(activity, 2).findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.learn));

        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ViewSolutionActivityNew screen = Robolectric.buildActivity(ViewSolutionActivityNew.class,
                shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        List<String> texts = shown(screen);
        // Both labels show because the learner's pick is marked wrong next to the correct option.
        assertTrue(texts.contains("Wrong Answer"));
        assertTrue(texts.contains("Correct Answer"));
    }

    @Test
    public void theResultOfAMissedTestWithoutAResultDateOpensAtOnce() {
        // Daily Quiz 6, the first ended row, which the learner did not take, with no result date
        for (JsonElement test : backend.data.getAsJsonArray("live_tests"))
            if (test.getAsJsonObject().get("id").getAsString().equals("516")) test.getAsJsonObject().addProperty("result_date", "");
        MyAppLiveTestActivity activity = openTab(2);
        Wait.until(() -> list(activity, 2).getAdapter().getItemCount() == 6);
        click(list(activity, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_rank));

        // The result opens at once, with no wait, because there is no result date to wait for.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAppTestResult.class.getName(), result.getComponent().getClassName());
        assertEquals("516", result.getStringExtra("test_id"));
        assertEquals("1090", result.getStringExtra("first_attempt"));
    }

    @Test
    public void suggestedTestsArePracticeCards() {
        // The revert_api extra chooses which tab's suggested tests the activity loads.
        Intent intent = new Intent(MyApp.appContext, SuggestedTestActivity.class).putExtra("revert_api", "suggested_tests");
        SuggestedTestActivity activity = Robolectric.buildActivity(SuggestedTestActivity.class, intent).setup().visible().get();
        Wait.until(() -> shown(activity).contains("Practice Set: Capitals"));
        List<String> texts = shown(activity);
        // Practice Set: Arithmetic is not suggested by this tab, so only Capitals shows.
        assertFalse(texts.contains("Practice Set: Arithmetic"));
        assertTrue(texts.contains(activity.getString(R.string.practice)));
        // Suggested tests are offered for practice only, without a view-result button.
        assertFalse(texts.contains(activity.getString(R.string.view_test_result)));

        RecyclerView list = activity.findViewById(R.id.test_list);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.practice));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.quizTitleTV) != null);
        assertEquals("Practice Set: Capitals",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.quizTitleTV)).getText().toString());
        // With one row listed, the no-data view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
    }
}
