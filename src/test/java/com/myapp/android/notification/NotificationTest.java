/*
 * Tests the notification list's display, paging and pull-to-refresh, and the description screen,
 * with its own Backend started and stopped around each test instead of extending AppTest.
 * waitForRows waits until the activity reports its data loaded with the expected row count, then
 * measures and lays out the window so the RecyclerView has child views that titles can read.
 * addNotifications appends records with rising ids and timestamps to the backend, giving the list
 * more than one page. The tests read the activity's page, hasMoreData and isDataLoaded fields
 * directly.
 */
package com.myapp.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import notification.listeners.NotificationRefreshListener;
import testutil.AppTest;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private Backend backend;
    private NotificationActivity activity;

    @Before
    public void start() throws Exception {
        // A fresh backend for every test, started before signIn and stopped in stop.
        backend = Backend.start();
        AppTest.signIn();
    }

    @After
    public void stop() {
        backend.stop();
        // Cleared so no Retrofit client from this test's backend stays in the static field for the
        // next test.
        MyApp.retrofit = null;
    }

    private RecyclerView waitForRows(int n) {
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // Both conditions are needed: a count can match before the load has finished, and the flag
        // alone says nothing of the rows.
        Wait.until(() -> activity.isDataLoaded && list.getAdapter().getItemCount() == n);
        View root = activity.getWindow().getDecorView();
        // A fixed 480 by 800 layout pass makes the RecyclerView bind child views for the rows in
        // view, which titles and getChildAt read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads only the laid-out children, in screen order, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.notification_title)).getText().toString());
        return out;
    }

    private void addNotifications(int n, long newerThan) {
        JsonArray notifications = backend.data.getAsJsonArray("notifications");
        for (int i = 1; i <= n; i++) {
            JsonObject notification = new JsonObject();
            // id, title and created all use newerThan + i, so base 1715000000 gives 1715000001 for
            // the first one, and a later call with a larger base adds rows that sort first.
            notification.addProperty("id", String.valueOf(newerThan + i));
            notification.addProperty("user_id", "1");
            notification.addProperty("title", "Notice " + (newerThan + i));
            notification.addProperty("message", "Message " + i);
            // Added rows are read, so bold stays on the served unread row only.
            notification.addProperty("view_state", "1");
            notification.addProperty("created", String.valueOf(newerThan + i));
            notifications.add(notification);
        }
    }

    @Test
    public void listShowsTheUsersNotificationsNewestFirstWithUnreadInBold() {
        activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = waitForRows(3);
        // Newest first, so the served rows keep this order when nothing else is added.
        assertEquals(List.of("New course: Algebra basics", "Results are out", "Exam calendar"), titles(list));
        TextView unread = list.getChildAt(0).findViewById(R.id.notification_title);
        TextView read = list.getChildAt(2).findViewById(R.id.notification_title);
        // Masks the style so only the bold bit is compared; BOLD_ITALIC would pass as well.
        assertEquals(Typeface.BOLD, unread.getTypeface().getStyle() & Typeface.BOLD);
        // A null typeface counts as not bold.
        assertEquals(0, read.getTypeface() == null ? 0 : read.getTypeface().getStyle() & Typeface.BOLD);
        assertEquals(View.GONE, activity.findViewById(R.id.no_notification).getVisibility());
    }

    @Test
    public void scrollingToTheEndAddsPagesUntilOneIsEmpty() {
        // 22 added plus 3 served make 25: a first page of 20 and a second page of 5.
        addNotifications(22, 1715000000L);
        activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitForRows(20);
        NestedScrollView scroll = activity.findViewById(R.id.notification_scroll);
        scroll.scrollTo(0, 100000);
        // The loading view shows right after the scroll, before the next page arrives.
        assertEquals(View.VISIBLE, activity.getLoadingView().getVisibility());
        RecyclerView list = waitForRows(25);
        assertEquals(View.GONE, activity.getLoadingView().getVisibility());
        // Exam calendar appears only once the second page has been added.
        assertTrue(titles(list).contains("Exam calendar"));

        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        waitForRows(25);
        // The second scroll asks for a third page, which comes back empty: the count stays 25 and
        // hasMoreData turns false.
        assertFalse(activity.hasMoreData);
        // With no more pages a further scroll asks for none.
        int page = activity.page;
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        // The page number is unchanged, so no request was made and the activity still reports its
        // data loaded.
        assertEquals(page, activity.page);
        assertTrue(activity.isDataLoaded);
    }

    @Test
    public void pullingDownReloadsTheFirstPageInsteadOfAddingToTheList() {
        addNotifications(22, 1715000000L);
        activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitForRows(20);
        NestedScrollView scroll = activity.findViewById(R.id.notification_scroll);
        scroll.scrollTo(0, 100000);
        waitForRows(25);
        scroll.scrollTo(0, 0);
        // One notification newer than all the others, added while the list holds 25 rows.
        addNotifications(1, 1716000000L);

        // What a pull on the list runs (the gesture ends in a view animation, which only a drawn
        // screen plays).
        new NotificationRefreshListener(activity).onRefresh();

        // The refresh replaces the list with the first page: back to 20 rows, the new notification
        // on top and page reset to 1.
        RecyclerView list = waitForRows(20);
        assertEquals("Notice 1716000001", titles(list).get(0));
        assertEquals(1, activity.page);
    }

    @Test
    public void descriptionShowsTheNotificationWithItsLinkOrImageAndBackClosesIt() {
        // The extras NotificationDescription shows: title, link, description and time, with
        // urlType URL.
        Intent intent = new Intent().putExtra("urlType", "URL").putExtra("title", "Exam calendar")
                .putExtra("url", "https://www.learnhub.example/exam-calendar")
                .putExtra("description", "See the exam calendar for this year.").putExtra("time", "29 Apr 2024 02:13 PM");
        NotificationDescription description = Robolectric.buildActivity(NotificationDescription.class, intent).setup().get();
        // Collects every visible non-empty text on the screen, so the order of the views does not
        // matter.
        List<String> shown = texts(description.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("Exam calendar", "29 Apr 2024 02:13 PM", "See the exam calendar for this year.",
                "https://www.learnhub.example/exam-calendar")));
        // With the URL type the image view stays hidden.
        assertEquals(View.GONE, description.findViewById(R.id.notification_image).getVisibility());
        description.findViewById(R.id.iv_back).performClick();
        assertTrue(description.isFinishing());

        // The same Intent is reused with urlType and url replaced, so title, description and time
        // carry over to the second screen.
        intent.putExtra("urlType", "IMAGE").putExtra("url", "https://cdn.learnhub.example/notifications/results.png");
        NotificationDescription image = Robolectric.buildActivity(NotificationDescription.class, intent).setup().get();
        assertEquals(View.VISIBLE, image.findViewById(R.id.notification_image).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.notification_link).getVisibility());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view ends the walk for its whole subtree, so only text a user could see is
        // collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
