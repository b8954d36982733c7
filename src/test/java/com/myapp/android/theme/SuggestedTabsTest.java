/*
 * Tests that tapping a home-grid tile starts a suggested-tests or suggested-videos screen and that
 * the list shows what the backend ties to that tab. tile() signs in, opens the home, waits for the
 * grid, taps the row at the given index, then builds whatever activity the captured intent names,
 * using that same intent so the screen runs with the extras the tile set.
 */
package com.myapp.android.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.liveClass.activity.SuggestedVideosActivity;
import com.myapp.android.liveTest.activity.SuggestedTestActivity;
import com.myapp.android.theme.activity.ThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testutil.AppTest;
import testutil.Screens;
import testutil.Views;
import testutil.Wait;

/** The home tiles that suggest tests and videos open the lists their tab names. */
public class SuggestedTabsTest extends AppTest {

    /** Taps the home grid's tile at that place and opens the screen it starts. */
    private Activity tile(int i) throws Exception {
        signIn();
        ThemeActivity home = Robolectric.buildActivity(ThemeActivity.class).setup().visible().get();
        RecyclerView grid = home.findViewById(R.id.mainCatList);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        click(Views.row(grid, i));
        Intent started = shadowOf(home).getNextStartedActivity();
        // Class.forName resolves the started component so one helper serves both screens; the
        // unchecked cast holds because a started activity's component is an Activity.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started)
                .setup().visible().get();
    }

    @Test
    public void theSuggestedTestsTileListsTheTestsItsTabSuggests() throws Exception {
        // Tile 4 is the suggested-tests tile; one practice set is shown and another is absent, so
        // the list is limited to what the tab suggests.
        Activity tests = tile(4);
        assertTrue(tests instanceof SuggestedTestActivity);
        Wait.until(() -> Screens.texts(tests.getWindow().getDecorView()).contains("Practice Set: Capitals"));
        assertFalse(Screens.texts(tests.getWindow().getDecorView()).contains("Practice Set: Arithmetic"));
    }

    @Test
    public void theSuggestedVideosTileListsTheVideosItsTabSuggests() throws Exception {
        SuggestedVideosActivity videos = (SuggestedVideosActivity) tile(2);
        // The video list is read through the adapter once it holds both suggested videos, and the
        // first is "Kinematics".
        Wait.until(() -> videos.adapter.getCurrentList().size() == 2);
        assertEquals("Kinematics", videos.adapter.getCurrentList().get(0).getTitle());
    }
}
