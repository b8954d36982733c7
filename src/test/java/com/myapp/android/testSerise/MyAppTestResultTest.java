/*
 * Robolectric tests that open the test-result screen against a local Backend and check what it
 * shows for a missed test and for a result the server has not declared. Each test starts a fresh
 * Backend, clears the static MyApp.retrofit field and signs in, and teardown stops the backend and
 * clears that field again. open() builds the launch intent with the extras the screen reads and
 * drives the activity to a visible window, and the tests then wait on views or toasts because the
 * replies arrive asynchronously.
 */
package com.myapp.android.testSerise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.Screens.texts;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.myapp.android.R;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testutil.AppTest;
import testutil.Screens;
import testutil.Wait;

/** A test's result screen as the live tests and the test screen open it. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTestResultTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // The static client field is reset before sign-in so that no client state from an earlier
        // test carries into this one; stop() repeats the reset after the backend is gone.
        MyApp.retrofit = null;
        AppTest.signIn();
    }

    @After
    public void stop() {
        backend.stop();
        MyApp.retrofit = null;
    }

    /**
     * testId picks the result the backend serves, and firstAttempt goes through unchanged as the
     * "first_attempt" extra, for example "1090" for the missed test and "1" for the undeclared
     * one; course_id and name are fixed.
     */
    private static MyAppTestResult open(String testId, String firstAttempt) {
        Intent intent = new Intent(MyApp.appContext, MyAppTestResult.class).putExtra("test_id", testId)
                .putExtra("course_id", "301").putExtra("name", "Weekly Maths Live Test").putExtra("first_attempt", firstAttempt);
        // setup() runs create, start and resume, and visible() attaches the window so findViewById
        // and the text scan below see laid-out views.
        return Robolectric.buildActivity(MyAppTestResult.class, intent).setup().visible().get();
    }

    @Test
    public void aMissedTestShowsNoScoreAndTheLeaderboardPodium() {
        MyAppTestResult activity = open("501", "1090");
        // The first podium name fills in only after the leaderboard reply, so waiting for
        // non-empty text orders every assertion below after that reply.
        Wait.until(() -> activity.findViewById(R.id.st_name_first) != null
                && ((TextView) activity.findViewById(R.id.st_name_first)).length() > 0);
        View screen = activity.getWindow().getDecorView();
        assertTrue(texts(screen).contains("Score: 0 / 5"));
        assertTrue(texts(screen).contains("Not attempted: 3"));
        // Other learners' first attempts, best first; a wrong answer costs the negative marks.
        assertEquals("Asha Verma", ((TextView) activity.findViewById(R.id.st_name_first)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.st_marks_first)).getText().toString());
        assertEquals("2.5", ((TextView) activity.findViewById(R.id.st_marks_second)).getText().toString());
        assertEquals("Meena Das", ((TextView) activity.findViewById(R.id.st_name_third)).getText().toString());
        // Only the podium shows; the full leaderboard list stays hidden for this result.
        assertEquals(View.GONE, activity.findViewById(R.id.leader_board).getVisibility());
    }

    @Test
    public void aResultNotYetDeclaredIsRefusedWithTheServersMessage() {
        MyAppTestResult activity = open("502", "1");
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The result has not been declared yet", ShadowToast.getTextOfLatestToast());
        // No text on the screen starts with "Score", so the refusal toast replaces the result
        // instead of appearing beside it.
        assertFalse(texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Score")));
    }
}
