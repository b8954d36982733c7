/*
 * Tests the activity that lists a home tab's suggested videos, chosen by the revert_api extra it
 * is opened with, against the local backend. Titles are read from the adapter's current list, and
 * refresh is triggered by calling the SwipeRefreshLayout listener directly.
 */
package com.myapp.android.liveClass.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.R;
import com.myapp.android.home.liveclasses.Datum;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import testutil.AppTest;
import testutil.Wait;

/** The suggested videos of a home tab of type "4". */
@RunWith(RobolectricTestRunner.class)
public class SuggestedVideosActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Each test signs in on a fresh backend, and tearDown drops the static Retrofit client so
        // the next test builds its own.
        AppTest.signIn();
    }

    @After
    public void tearDown() {
        backend.stop();
        MyApp.retrofit = null;
    }

    private static SuggestedVideosActivity open(String revertApi) {
        // The revert_api extra picks which tab's suggestions the activity loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestedVideosActivity.class)
                .putExtra("revert_api", revertApi);
        return Robolectric.buildActivity(SuggestedVideosActivity.class, intent).setup().get();
    }

    private static List<String> titles(SuggestedVideosActivity activity) {
        List<String> titles = new ArrayList<>();
        // Reading the adapter's current list, not its views, makes the check independent of layout
        // and screen size.
        for (Datum datum : activity.adapter.getCurrentList()) titles.add(datum.getTitle());
        return titles;
    }

    @Test
    public void listsTheVideosTheTabSuggestsAndLoadsThemAgainOnPull() throws Exception {
        SuggestedVideosActivity activity = open("suggested_videos");
        Wait.until(() -> titles(activity).size() == 2);
        assertEquals(List.of("Kinematics", "Linear equations"), titles(activity));

        // Tagging the first live class with the same revert_api adds it to this tab's suggestions
        // on the server, so the refresh should bring a third title.
        backend.data.getAsJsonArray("live_classes").get(0).getAsJsonObject().addProperty("revert_api", "suggested_videos");
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(activity.binding.swipeContainer)).onRefresh();
        Wait.until(() -> titles(activity).size() == 3);
        assertEquals("Doubt clinic", titles(activity).get(0));
    }

    @Test
    public void aTabWithNoSuggestionSaysSo() {
        // A revert_api that no class carries yields an empty list and the no-suggestion message.
        SuggestedVideosActivity activity = open("another_tab");
        Wait.until(() -> activity.binding.noDataFound.rootLayout.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_suggested_video_found),
                activity.binding.noDataFound.descriptionText.getText().toString());
        assertEquals(List.of(), titles(activity));
    }
}
