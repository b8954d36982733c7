/*
 * Robolectric tests of the current affairs list, reached the way a user reaches it: from the home
 * ThemeActivity card into SubCatActivity, whose navigation must land on currentAffairFragment with
 * rows loaded. The data comes from the backend that AppTest provides, through backend.data, so a
 * test that edits its "contents" array before or during a run changes what the screens load.
 * Helpers turn row titles and chip labels into lists of strings, and each check compares those
 * whole lists in order. The tests cover switching topic and subject, the empty note, paging on
 * scroll, retrying a page after a server outage, and opening an item with and without a network.
 */
package com.myapp.android.currentAffair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.activity.ThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

public class CurrentAffairTest extends AppTest {

    /** Home's "Current Affairs Test" card, as the user taps it, and the screen it opens. */
    private SubCatActivity openFromHome() throws Exception {
        signIn();
        ThemeActivity home = Robolectric.buildActivity(ThemeActivity.class).setup().visible().get();
        // Waits until the card is visible before tapping it.
        Wait.until(() -> home.findViewById(R.id.parentCard).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.parentCard));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The card's intent must carry tab_type "16".
        assertEquals("16", intent.getStringExtra("tab_type"));
        // Building from the recorded intent hands its extras to the screen, as a real start would.
        SubCatActivity activity = Robolectric.buildActivity(SubCatActivity.class, intent).setup().visible().get();
        // Waits for both the destination and a non-empty adapter, so callers can read rows
        // straight away.
        Wait.until(() -> activity.navController.getCurrentDestination() != null
                && activity.navController.getCurrentDestination().getId() == R.id.currentAffairFragment
                && list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(SubCatActivity activity) {
        return activity.findViewById(R.id.rvCurrentAffair);
    }

    /** What each row shows: its title, or "ad" for a row holding an ad. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Views.row(list, i);
            TextView title = row.findViewById(com.razorpay.R.id.title);
            // A row with no title view counts as "ad" when its first child is an AdView, and as
            // "?" otherwise, so any unexpected row fails the list comparison.
            out.add(title != null ? title.getText().toString()
                    : ((ViewGroup) row).getChildAt(0) instanceof AdView ? "ad" : "?");
        }
        return out;
    }

    /**
     * Reads each chip's tv_cat label in adapter order.
     */
    private static List<String> chips(RecyclerView chips) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++)
            out.add(((TextView) Views.row(chips, i).findViewById(R.id.tv_cat)).getText().toString());
        return out;
    }

    /**
     * Builds one item in the shape used by the backend's "contents" array; the tests vary only id,
     * topic_id and title, and every other field is fixed.
     */
    private JsonObject content(String id, String topic, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("tile_id", "7001");
        row.addProperty("subject_id", "71");
        row.addProperty("topic_id", topic);
        row.addProperty("title", title);
        row.addProperty("file_type", "7");
        row.addProperty("attached_at", "1714100000");
        row.addProperty("modified", "1714100000");
        return row;
    }

    @Test
    public void theHomeCardOpensTheFirstTopicsCurrentAffairsWithAnAdRowAmongThem() throws Exception {
        SubCatActivity activity = openFromHome();
        // Main categories and subcategories appear in the backend's order.
        assertEquals(List.of("National", "International"), chips(activity.findViewById(R.id.rvMainCategory)));
        assertEquals(List.of("This week", "Last week"), chips(activity.findViewById(R.id.rvCategory)));
        // The ad row sits between the first two items and counts as a row of its own.
        assertEquals(List.of("Budget 2024: the main points", "ad", "New rail corridor approved"), rows(list(activity)));
        // The loading indicator is hidden once the first page has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.idPBLoading).getVisibility());
    }

    @Test
    public void choosingATopicOrASubjectShowsItsOwnCurrentAffairs() throws Exception {
        SubCatActivity activity = openFromHome();
        // Taps the second subcategory chip.
        click(Views.row(activity.findViewById(R.id.rvCategory), 1));
        Wait.until(() -> rows(list(activity)).equals(List.of("Monsoon forecast for the year")));

        // The second main category replaces the subcategory chips with its own.
        click(Views.row(activity.findViewById(R.id.rvMainCategory), 1));
        Wait.until(() -> rows(list(activity)).equals(List.of("What the summit agreed")));
        assertEquals(List.of("Summits"), chips(activity.findViewById(R.id.rvCategory)));

        // A topic with nothing in it shows the no-data note instead of the last topic's items.
        backend.data.getAsJsonArray("contents").remove(backend.data.getAsJsonArray("contents").size() - 1);
        // Switching to the first subject and back makes the second subject load again, now with
        // nothing in it.
        click(Views.row(activity.findViewById(R.id.rvMainCategory), 0));
        // Three rows here: two items plus the ad row.
        Wait.until(() -> rows(list(activity)).size() == 3);
        click(Views.row(activity.findViewById(R.id.rvMainCategory), 1));
        View noData = activity.findViewById(R.id.nodata);
        Wait.until(() -> noData.getVisibility() == View.VISIBLE);
        // The list is hidden, not merely emptied.
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void scrollingToTheEndAddsTheNextPage() throws Exception {
        JsonArray contents = backend.data.getAsJsonArray("contents");
        // With 19 more items in the first topic, the first page fills to 20 rows and the rest
        // arrives with the next page; the counts below pin both numbers.
        for (int i = 1; i <= 19; i++) contents.add(content("95" + i, "711", "Item " + i));
        SubCatActivity activity = openFromHome();
        RecyclerView list = list(activity);
        assertEquals(20, list.getAdapter().getItemCount());

        // Measuring and laying out at 720 by 400 gives the RecyclerView a real viewport, so
        // scrollBy actually moves it and reaches the end of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        // One scroll far past the end reaches the last row in a single call.
        list.scrollBy(0, 100000);
        Wait.until(() -> list.getAdapter().getItemCount() == 22);
        // Index 21 is the last row after the second page, holding the 19th added item.
        assertEquals("Item 19", rows(list).get(21));
        assertEquals(View.GONE, activity.findViewById(R.id.idPBLoading).getVisibility());
    }

    @Test
    public void aNextPageThatFailedToLoadIsAskedForAgainOnTheNextScroll() throws Exception {
        JsonArray contents = backend.data.getAsJsonArray("contents");
        for (int i = 1; i <= 19; i++) contents.add(content("95" + i, "711", "Item " + i));
        SubCatActivity activity = openFromHome();
        RecyclerView list = list(activity);
        View loading = activity.findViewById(R.id.idPBLoading);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);

        // The next page request is made while the server is gone, so it fails.
        serverGone();
        list.scrollBy(0, 100000);
        // The loading indicator is hidden again once the failed request has returned.
        Wait.until(() -> loading.getVisibility() == View.GONE);
        serverBack();
        // Scrolling up a little and then down again makes a new scroll to the end, which asks for
        // the page a second time.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        Wait.until(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("Item 19", rows(list).get(21));
    }

    @Test
    public void anItemOpensItsConceptPageAndNeedsTheNetwork() throws Exception {
        SubCatActivity activity = openFromHome();
        // Row 0 is the first item, so its intent carries that item's fields from the backend data.
        click(Views.row(list(activity), 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Concept_newActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9301", intent.getStringExtra("id"));
        assertEquals("Budget 2024: the main points", intent.getStringExtra("name"));
        assertEquals("701_701", intent.getStringExtra("course_id"));
        assertEquals("1714000000", intent.getStringExtra("modified"));
        assertEquals("7001", intent.getStringExtra("tile_id"));
        // Items opened from this list pass adShow as true.
        assertTrue(intent.getBooleanExtra("adShow", false));

        // With no active network, the same kind of tap must be refused.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Row 2 is an item, because row 1 is the ad.
        click(Views.row(list(activity), 2));
        // Offline, no activity is started; only the toast explains why.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
