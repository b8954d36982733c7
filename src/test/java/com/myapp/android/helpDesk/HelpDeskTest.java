/*
 * Drives the help desk screens against a Backend started for each test with a signed-in user. It
 * checks both what the screens show and what the backend stores in its help_desk_queries and
 * help_desk_replies arrays. The activity hosts a navigation graph, so screen() reads the current
 * fragment from the NavHostFragment. waitForRows polls until that fragment has the expected class
 * and its list adapter holds the expected count. layout() then measures and lays out the decor
 * view at 480 by 800 pixels, so the RecyclerView binds its rows before texts() reads them.
 */
package com.myapp.android.helpDesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.helpDesk.adapter.HelpDeskReplyAdapter;
import com.myapp.android.helpDesk.fragment.AddHelpDeskFragment;
import com.myapp.android.helpDesk.fragment.HelpDeskFragment;
import com.myapp.android.helpDesk.fragment.HelpDeskReplyFragment;
import com.myapp.android.helpDesk.model.HelpDeskReply;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import testutil.AppTest;
import testutil.Wait;

/**
 * Runs under Robolectric directly rather than through AppTest, calling its signIn statically after
 * the backend is up.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpDeskTest {
    private Backend backend;
    private HelpDeskActivity activity;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        AppTest.signIn();
    }

    @After
    public void stop() {
        backend.stop();
        // Clears the static MyApp.retrofit so it does not carry over into the next test.
        MyApp.retrofit = null;
    }

    private void open() {
        activity = Robolectric.buildActivity(HelpDeskActivity.class).setup().get();
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.help_desk_nav_host);
        // The primary navigation fragment is the destination the nav host currently shows.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView list() {
        // The list and reply screens both use the rv_query id, so this finds whichever list is
        // current.
        return screen().requireView().findViewById(R.id.rv_query);
    }

    /** Waits for the screen of that class to show a list of n rows, laid out. */
    private RecyclerView waitForRows(Class<? extends Fragment> screen, int n) {
        // All four conditions are needed: the screen may still be the previous one, its view may
        // not exist yet, or its adapter may be unset or still loading.
        Wait.until(() -> screen.isInstance(screen()) && screen().getView() != null
                && list().getAdapter() != null && list().getAdapter().getItemCount() == n);
        layout();
        return list();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void layout() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden views and everything under them are skipped, so, for example, a GONE empty view
        // adds no text.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Texts are collected depth first, so the first row's title comes before any later row's
        // text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /**
     * Returns every backend record in the named array whose field equals the value as a string.
     */
    private List<JsonObject> stored(String key, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray(key))
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) found.add(e.getAsJsonObject());
        return found;
    }

    @Test
    public void listShowsTheSignedInUsersQueriesNewestFirst() {
        open();
        List<String> rows = texts(waitForRows(HelpDeskFragment.class, 2));
        // The newest query's title is the first text of the list.
        assertEquals("Lecture video stops playing", rows.get(0));
        assertTrue(rows.contains("Invoice for my order"));
        assertTrue(rows.contains("Resolved"));
        // A seeded query that must not be listed for this user.
        assertFalse(rows.contains("Change my registered e-mail"));
    }

    @Test
    public void withNoQueriesTheEmptyViewShows() {
        // Replaces the seeded queries with an empty array before the screen loads.
        backend.data.add("help_desk_queries", new JsonArray());
        open();
        Wait.until(() -> activity.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE);
        assertTrue(texts(activity.findViewById(R.id.noDataFound)).contains("When you get Query, they\u2019ll show up here"));
        assertEquals(View.GONE, activity.findViewById(R.id.rv_query).getVisibility());
    }

    @Test
    public void raisingAQueryStoresItAndItShowsInTheList() {
        open();
        waitForRows(HelpDeskFragment.class, 2);
        activity.findViewById(R.id.add_help_desk).performClick();
        Wait.until(() -> screen() instanceof AddHelpDeskFragment && screen().getView() != null);
        ((EditText) activity.findViewById(R.id.title)).setText("Coupon not accepted");
        ((Spinner) activity.findViewById(R.id.spinner_type)).setSelection(2);
        ((EditText) activity.findViewById(R.id.desc)).setText("The coupon SAVE10 is refused at checkout.");
        // Layout and idling let the spinner selection take effect before the submit reads it.
        layout();
        idle();
        activity.findViewById(R.id.submitBtn).performClick();

        List<String> rows = texts(waitForRows(HelpDeskFragment.class, 3));
        assertEquals("Coupon not accepted", rows.get(0));
        JsonObject query = stored("help_desk_queries", "title", "Coupon not accepted").get(0);
        // Stored under user id "1", the user signed in for these tests, and spinner position 2 is
        // stored as category "Complaint".
        assertEquals("1", query.get("user_id").getAsString());
        assertEquals("Complaint", query.get("category").getAsString());
        assertEquals("The coupon SAVE10 is refused at checkout.", query.get("description").getAsString());
    }

    @Test
    public void raisingAQueryNamesTheFirstMissingFieldAndSendsNothing() {
        open();
        waitForRows(HelpDeskFragment.class, 2);
        activity.findViewById(R.id.add_help_desk).performClick();
        Wait.until(() -> screen() instanceof AddHelpDeskFragment && screen().getView() != null);
        EditText title = activity.findViewById(R.id.title);
        EditText desc = activity.findViewById(R.id.desc);
        View submit = activity.findViewById(R.id.submitBtn);

        // A title of spaces alone counts as missing.
        title.setText("   ");
        submit.performClick();
        assertEquals("Enter Title", title.getError().toString());

        title.setText("Coupon not accepted");
        submit.performClick();
        // With a title set, the missing type is reported by a toast rather than a field error.
        Wait.until(() -> "Select Type".equals(ShadowToast.getTextOfLatestToast()));

        ((Spinner) activity.findViewById(R.id.spinner_type)).setSelection(3);
        layout();
        idle();
        submit.performClick();
        assertEquals("Enter Description", desc.getError().toString());

        idle();
        assertTrue(screen() instanceof AddHelpDeskFragment);
        // Still only the three seeded queries: none of the failed submits reached the backend.
        assertEquals(3, backend.data.getAsJsonArray("help_desk_queries").size());
    }

    private void openQuery(int row, int replies) {
        open();
        RecyclerView queries = waitForRows(HelpDeskFragment.class, 2);
        // The view holder exists only because waitForRows has laid the list out.
        queries.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitForRows(HelpDeskReplyFragment.class, replies);
    }

    @Test
    public void aReplyIsSentAndShowsInTheConversation() {
        openQuery(0, 1);
        assertEquals("Lecture video stops playing", ((TextView) activity.findViewById(R.id.help_desk_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_message)).setText("  An Android phone, version 7.  ");
        activity.findViewById(R.id.iv_send).performClick();

        List<String> rows = new ArrayList<>();
        // Reads the adapter's data instead of the views, so the check does not depend on which
        // rows are on screen.
        for (HelpDeskReply reply : ((HelpDeskReplyAdapter) waitForRows(HelpDeskReplyFragment.class, 2).getAdapter()).getCurrentList())
            rows.add(reply.getText());
        assertTrue(rows.toString(), rows.contains("Which device and app version do you use?"));
        // The reply is stored and shown with its surrounding spaces removed.
        assertTrue(rows.toString(), rows.contains("An Android phone, version 7."));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_message)).getText().toString());
        assertEquals(1, stored("help_desk_replies", "text", "An Android phone, version 7.").size());
        // The reply is tied to query "1", the query opened from row 0.
        assertEquals("1", stored("help_desk_replies", "text", "An Android phone, version 7.").get(0).get("query_id").getAsString());
    }

    @Test
    public void aResolvedQueryRefusesReplies() {
        // Row 1 is the resolved query, whose conversation has one reply.
        openQuery(1, 1);
        ((EditText) activity.findViewById(R.id.et_message)).setText("Thanks, but one more thing");
        activity.findViewById(R.id.iv_send).performClick();
        Wait.until(() -> "Your Query has been Resolved.".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, list().getAdapter().getItemCount());
        // Still the two seeded replies: nothing was sent.
        assertEquals(2, backend.data.getAsJsonArray("help_desk_replies").size());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndAnEmptyPageEndsPaging() {
        JsonArray queries = backend.data.getAsJsonArray("help_desk_queries");
        // 22 more queries for user "1", which with the two seeded ones make 24 rows. Their times
        // rise with i, so they sort ahead of the seeded ones.
        for (int i = 1; i <= 22; i++) {
            JsonObject query = new JsonObject();
            query.addProperty("id", String.valueOf(100 + i));
            query.addProperty("user_id", "1");
            query.addProperty("title", "Question " + i);
            query.addProperty("time", String.valueOf(1715000000 + i));
            query.addProperty("close_date", "0");
            queries.add(query);
        }
        open();
        // The first page holds 20 rows.
        RecyclerView rows = waitForRows(HelpDeskFragment.class, 20);
        NestedScrollView scroll = (NestedScrollView) screen().requireView();
        // Scrolling to the end loads the second page of 4, which brings in the older seeded query.
        scroll.scrollTo(0, 100000);
        rows = waitForRows(HelpDeskFragment.class, 24);
        layout();
        assertTrue(texts(rows).contains("Invoice for my order"));

        // Scrolling back and to the end again asks for a third page.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        idle();
        // The third page is empty: the rows stay, the empty view stays hidden and paging stops.
        assertEquals(24, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.noDataFound).getVisibility());
    }
}
