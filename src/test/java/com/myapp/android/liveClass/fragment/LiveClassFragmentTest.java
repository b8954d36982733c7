/*
 * Tests the live class screen, whose three tabs page through live, upcoming and completed classes
 * fetched from the local backend. Helpers grow the backend's live_classes array by copying seed
 * entries, then open() hosts the fragment and page() selects a tab and finds its page fragment.
 * Paging is driven by scrolling each tab's RecyclerView to its end, and results are read from the
 * adapters' current lists. Pages hold ten classes, so the tests add classes to push a tab past one
 * page.
 */
package com.myapp.android.liveClass.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.home.liveclasses.Datum;
import com.myapp.android.player.AwsExoActivity;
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

import app.courses.live.CompletedClassesFragment;
import app.courses.live.LiveClassesFragment;
import app.courses.live.UpcomingClassesFragment;
import app.liveclass.adapter.LiveClassAdapter;
import backend.Backend;
import testutil.AppTest;
import testutil.Wait;

/** The live class screen (bottom-nav destination myLiveClass): tabs of live, upcoming and completed classes. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassFragmentTest {
    private Backend backend;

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

    /** More classes to come, an hour apart, after those of the seed data. */
    private void addUpcoming(int count) {
        JsonArray classes = backend.data.getAsJsonArray("live_classes");
        // Entry 1 of the seed is an upcoming class, so its copies are upcoming too, ids 600
        // onwards, each lasting 1800 and starting 3600 after the previous copy.
        JsonObject model = classes.get(1).getAsJsonObject();
        for (int i = 0; i < count; i++) {
            JsonObject c = model.deepCopy();
            c.addProperty("id", String.valueOf(600 + i));
            c.addProperty("title", "Extra class " + i);
            c.addProperty("start_date", String.valueOf(4080000000L + i * 3600L));
            c.addProperty("end_date", String.valueOf(4080001800L + i * 3600L));
            classes.add(c);
        }
    }

    /** More classes live now, after the two of the seed data. */
    private void addLive(int count) {
        JsonArray classes = backend.data.getAsJsonArray("live_classes");
        // Entry 0 is a live class; only id, title and start change, so every copy keeps the
        // model's end and stays live; ids run from 700.
        JsonObject model = classes.get(0).getAsJsonObject();
        for (int i = 0; i < count; i++) {
            JsonObject c = model.deepCopy();
            c.addProperty("id", String.valueOf(700 + i));
            c.addProperty("title", "Extra live " + i);
            c.addProperty("start_date", String.valueOf(1704160000L + i * 3600L));
            classes.add(c);
        }
    }

    private LiveClassFragment open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveClassFragment fragment = new LiveClassFragment();
        // commitNow runs the transaction synchronously, so binding, tabs and pager exist as soon
        // as open() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Selects a tab and returns its page. */
    private static Fragment page(LiveClassFragment host, int position) {
        host.binding.tabs.getTabAt(position).select();
        // Selecting a tab must move the pager to the same position.
        assertEquals(position, host.binding.pager.getCurrentItem());
        // The pager's smooth scroll to the tab does not run under Robolectric: end it at once.
        host.binding.pager.setCurrentItem(position, false);
        // FragmentStateAdapter tags each page fragment "f" plus its item id, here the position.
        String tag = "f" + position;
        // The page fragment is created only once the pager lays out that item, hence the wait.
        Wait.until(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        return host.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static List<String> titles(LiveClassAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (Datum datum : adapter.getCurrentList()) titles.add(datum.getTitle());
        return titles;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Idling first lays out the rows so there is content to scroll; the scroll of 100,000 px
        // goes past any end, and idling afterwards lets the load-more listener run.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsListLiveAndUpcomingClassesPageByPage() {
        // Ten extra upcoming classes plus the two of the seed make twelve, one page of ten and a
        // second page of two.
        addUpcoming(10);
        LiveClassFragment host = open();
        assertEquals("Live", host.binding.tabs.getTabAt(0).getText());
        assertEquals("Upcoming", host.binding.tabs.getTabAt(1).getText());
        assertEquals("Completed", host.binding.tabs.getTabAt(2).getText());

        LiveClassesFragment live = (LiveClassesFragment) page(host, 0);
        Wait.until(() -> titles(live.adapter).size() == 2);
        assertEquals(List.of("Doubt clinic", "Vectors live"), titles(live.adapter));

        UpcomingClassesFragment upcoming = (UpcomingClassesFragment) page(host, 1);
        Wait.until(() -> titles(upcoming.adapter).size() == 10);
        // The seed's upcoming classes start before every copy, so they come first.
        assertEquals("Organic chemistry revision", titles(upcoming.adapter).get(0));
        assertEquals("Thermodynamics problems", titles(upcoming.adapter).get(1));

        scrollToEnd(upcoming.recyclerView);
        Wait.until(() -> titles(upcoming.adapter).size() == 12);
        // The twelfth title is the last copy, proving the second page was appended after the
        // first.
        assertEquals("Extra class 9", titles(upcoming.adapter).get(11));
    }

    @Test
    public void completedTabListsFinishedAndCancelledClassesLatestFirst() {
        LiveClassFragment host = open();
        CompletedClassesFragment completed = (CompletedClassesFragment) page(host, 2);
        Wait.until(() -> titles(completed.adapter).size() == 4);
        // Finished and cancelled classes come latest first; row 0, Electrochemistry, is the
        // cancelled one and shows the canceled mark.
        assertEquals(List.of("Electrochemistry", "Linear equations", "Kinematics", "Vectors recap"), titles(completed.adapter));

        shadowOf(Looper.getMainLooper()).idle();
        View cancelled = completed.recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.canceled).getVisibility());
        assertEquals(View.GONE, completed.recyclerView.getChildAt(1).findViewById(R.id.canceled).getVisibility());
    }

    @Test
    public void aCompletedClassReplaysInThePlayer() {
        LiveClassFragment host = open();
        CompletedClassesFragment completed = (CompletedClassesFragment) page(host, 2);
        Wait.until(() -> titles(completed.adapter).size() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 is Kinematics, class 505, whose sharevideo button starts the player.
        completed.recyclerView.getChildAt(2).findViewById(R.id.sharevideo).performClick();
        Intent[] player = new Intent[1];
        // The one-element array lets the lambda keep the intent it consumed, since
        // getNextStartedActivity returns each intent only once.
        Wait.until(() -> (player[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.myapp.android.player.AwsExoActivity", player[0].getComponent().getClassName());
        // Building the player from that intent checks the extras reach it: the class id and a
        // non-empty video URL.
        AwsExoActivity screen = Robolectric.buildActivity(AwsExoActivity.class, player[0]).setup().get();
        assertEquals("505", screen.getVideoId());
        assertFalse(screen.getVideoUrl().isEmpty());
    }

    @Test
    public void withNoClassLiveTheTabSaysSo() {
        // neither of the live classes (507, 501) is there
        backend.data.getAsJsonArray("live_classes").remove(6);
        // Index 6 is removed before index 0 so that removing index 0 does not shift the other
        // entry to a different index first.
        backend.data.getAsJsonArray("live_classes").remove(0);
        LiveClassFragment host = open();
        LiveClassesFragment live = (LiveClassesFragment) page(host, 0);
        TextView message = live.binding.noDataFound.descriptionText;
        // The message text is set only after the empty response arrives, so its length signals
        // that the page has loaded.
        Wait.until(() -> message.getText().length() > 0);
        assertEquals(View.VISIBLE, live.binding.noDataFound.rootLayout.getVisibility());
        assertEquals(host.getString(R.string.no_live_class_found), message.getText().toString());
    }

    @Test
    public void aLivePageLostToTheNetworkIsAskedForAgain() throws Exception {
        // Ten extra live classes plus the two of the seed make twelve, so page 2 holds two.
        addLive(10);
        LiveClassFragment host = open();
        LiveClassesFragment live = (LiveClassesFragment) page(host, 0);
        Wait.until(() -> titles(live.adapter).size() == 10);

        // Page 2 finds no server: the spinner goes and the page can be asked for again.
        AppTest.serverGone();
        scrollToEnd(live.recyclerView);
        Wait.until(() -> live.canLoadMore && live.progressBar.getVisibility() == View.GONE);

        // Pointing the app's backend property back at the running backend lets the next request
        // succeed.
        System.setProperty("myapp.backend", backend.url());
        // Scrolling up then back to the end gives the list a fresh scroll event, which asks for
        // page 2 again.
        live.recyclerView.scrollBy(0, -200);
        scrollToEnd(live.recyclerView);
        Wait.until(() -> titles(live.adapter).size() == 12);
        assertEquals("Extra live 9", titles(live.adapter).get(11));
    }

    @Test
    public void aPageBeyondTheLastEndsPagingUntilPullToRefreshStartsOver() throws Exception {
        // Six copies plus two seed classes make eight, under one page of ten, so page 2 comes back
        // empty.
        addUpcoming(6);
        LiveClassFragment host = open();
        UpcomingClassesFragment upcoming = (UpcomingClassesFragment) page(host, 1);
        Wait.until(() -> titles(upcoming.adapter).size() == 8);

        // Page 2 is empty: the page number steps back, the spinner goes and paging stops.
        scrollToEnd(upcoming.recyclerView);
        // An empty page puts the page number back to 1 and sets canLoadMore to false, so further
        // scrolling loads nothing.
        Wait.until(() -> !upcoming.canLoadMore && upcoming.page == 1
                && upcoming.progressBar.getVisibility() == View.GONE);
        assertEquals(8, titles(upcoming.adapter).size());

        // One more class on the server makes nine; the refresh starts paging over from page 1 and
        // shows all nine.
        addUpcoming(1);
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(upcoming.swipeRefresh)).onRefresh();
        Wait.until(() -> titles(upcoming.adapter).size() == 9);
    }
}
