package com.myapp.android.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.myapp.android.R;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.PreferencesHelper;
import backend.Backend;
import testutil.AppTest;
import testutil.Wait;

/** My library (bottom-nav destination myLibrary): the user's courses, their filter, refresh and removal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ActiveCourseFragmentTest {
    private Backend backend;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        AppTest.signIn();
    }

    @After
    public void tearDown() {
        backend.stop();
        MyApp.retrofit = null;
    }

    private ActiveCourseFragment open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActiveCourseFragment fragment = new ActiveCourseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private ActiveCourseFragment openLoaded() {
        ActiveCourseFragment fragment = open();
        assertTitles(fragment, "Mathematics", "Physics", "Chemistry");
        return fragment;
    }

    private static void click(View view) {
        view.performClick();
        // past the click debounce
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static List<String> shown(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) return texts;
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    private static List<String> titles(ActiveCourseFragment fragment) {
        return shown(fragment.binding.courseList, R.id.course_title);
    }

    /** The titles shown once the list has settled (its differ runs off the main thread). */
    private static void assertTitles(ActiveCourseFragment fragment, String... expected) {
        List<String> want = List.of(expected);
        try {
            Wait.until(() -> titles(fragment).equals(want));
        } catch (AssertionError timedOut) {
            // reported below
        }
        assertEquals(want, titles(fragment));
    }

    private void filter(ActiveCourseFragment fragment, int... options) {
        click(fragment.binding.filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int option : options) click(dialog.findViewById(option));
        click(dialog.findViewById(R.id.action));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listsTheCoursesStillValidAndFiltersThem() {
        ActiveCourseFragment fragment = open();
        // The expired biology course is not listed.
        assertTitles(fragment, "Mathematics", "Physics", "Chemistry");

        filter(fragment, R.id.option2);
        assertTitles(fragment, "Mathematics");

        // Tapping a course opens it in the course host.
        click(fragment.binding.courseList.getChildAt(0).findViewById(R.id.course_layout));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubCatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("201", opened.getStringExtra("course_id_main"));
        assertTrue(opened.getBooleanExtra("direct_course_open", false));
    }

    @Test
    public void filtersCombineShowTheirStateAndReset() {
        ActiveCourseFragment fragment = openLoaded();
        filter(fragment, R.id.option1, R.id.option3);
        assertTitles(fragment, "Chemistry", "Physics");

        // Reopened, the dialog shows the filters in force; unchecking batch leaves paid only.
        filter(fragment, R.id.option1);
        assertTitles(fragment, "Physics");
        click(fragment.binding.filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(((CheckBox) dialog.findViewById(R.id.option1)).isChecked());
        assertTrue(((CheckBox) dialog.findViewById(R.id.option3)).isChecked());

        // Nothing checked: nothing matches, and the filter stays to change it.
        click(dialog.findViewById(R.id.option3));
        click(dialog.findViewById(R.id.action));
        assertTitles(fragment);
        assertEquals(activity.getString(R.string.no_course_matches_filter), fragment.binding.noDataFound.getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.filter.getVisibility());

        click(fragment.binding.filter);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.label));
        assertTitles(fragment, "Mathematics", "Physics", "Chemistry");
        assertFalse(fragment.batchFilter || fragment.paidFilter || fragment.freeFilter);
    }

    @Test
    public void rowsOfferWhatEachCourseAllows() {
        ActiveCourseFragment fragment = openLoaded();
        RecyclerView list = fragment.binding.courseList;
        View free = list.getChildAt(0), paid = list.getChildAt(1), batch = list.getChildAt(2);

        // Only a free course outside a batch can be deleted; a batch course has no day counter.
        assertEquals(View.VISIBLE, free.findViewById(R.id.course_delete).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.course_delete).getVisibility());
        assertEquals(View.GONE, batch.findViewById(R.id.course_delete).getVisibility());
        assertEquals(View.GONE, batch.findViewById(R.id.card_course_purchase_day).getVisibility());
        assertTrue(((TextView) paid.findViewById(R.id.course_purchase_day)).getText().toString().startsWith("Days : "));
        // Extending is offered where the course has prices.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.card_extend_validity).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.card_extend_validity).getVisibility());
    }

    @Test
    public void deletingAFreeCourseTakesItOutOfTheLibrary() {
        ActiveCourseFragment fragment = openLoaded();
        click(fragment.binding.courseList.getChildAt(0).findViewById(R.id.course_delete));
        assertTitles(fragment, "Physics", "Chemistry");
        for (JsonElement course : backend.data.getAsJsonArray("my_courses"))
            assertFalse(course.getAsJsonObject().get("id").getAsString().equals("201"));
    }

    @Test
    public void pullToRefreshLoadsAgainOnlyOnceTheListHasExpired() throws Exception {
        ActiveCourseFragment fragment = openLoaded();
        backend.data.getAsJsonArray("my_courses").remove(2);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh =
                (SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.binding.pulltoReferesh);

        // Within its interval (300 s) the list is drawn again from what was loaded.
        refresh.onRefresh();
        assertTitles(fragment, "Mathematics", "Physics", "Chemistry");

        MyApp.timestamp += 301_000;
        refresh.onRefresh();
        assertTitles(fragment, "Mathematics", "Physics");
    }

    @Test
    public void anExpiredSessionIsToldAndSignedOut() {
        PreferencesHelper.getInstance().editor.putString("jwt", "expired").commit();
        open();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Your session has expired, please sign in again",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
