/*
 * Checks where a tap on a notification row leads. add writes records into the backend's
 * notifications array in the shape it serves, with action_element choosing the kind of target and
 * extra carrying per-kind details such as a tile type or a URL. Each test then builds
 * NotificationActivity, waits for the rows to load, and tap clicks a row found by its title and
 * returns the Intent it started. The backend already serves three notifications for user 1, so
 * each count waited on is the added rows plus three.
 */
package com.myapp.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.courses.activity.WebFragActivity;
import com.myapp.android.theme.activity.SubCatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

/** A tap on a notification opens what its action element names (and marks an unread one read). */
public class NotificationTapTest extends AppTest {
    /**
     * Set by each test before tap is called; tap reads the list and the started activities from
     * it.
     */
    private NotificationActivity activity;

    private void add(String id, String action, String elementId, String title, String message, JsonObject extra) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("user_id", "1");
        n.addProperty("title", title);
        n.addProperty("message", message);
        // Every added record is marked read (view_state 1), so only the served rows show as
        // unread.
        n.addProperty("view_state", "1");
        n.addProperty("action_element", action);
        n.addProperty("action_element_id", elementId);
        // created is built from the id, so id 11 gives 17146110000 and each added row gets its own
        // timestamp.
        n.addProperty("created", "17146" + id + "0000");
        n.add("extra", extra);
        // Written straight into the backend's data, so only an activity built after this call
        // shows the row.
        backend.data.getAsJsonArray("notifications").add(n);
    }

    private static JsonObject extra(String key, String value) {
        JsonObject extra = new JsonObject();
        extra.addProperty(key, value);
        return extra;
    }

    /** Taps the row with that title and returns the screen it opened. */
    private Intent tap(String title) {
        RecyclerView list = activity.findViewById(R.id.notification_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Views.row gives the row view for that adapter position, whose title is compared with
            // the text asked for.
            View row = Views.row(list, i);
            if (((TextView) row.findViewById(R.id.notification_title)).getText().toString().equals(title)) {
                click(row);
                AtomicReference<Intent> opened = new AtomicReference<>();
                // getNextStartedActivity uses up the Intent it returns, so updateAndGet keeps the
                // first one found instead of asking again and losing it on the next poll.
                Wait.until(() -> opened.updateAndGet(o -> o != null ? o : shadowOf(activity).getNextStartedActivity()) != null);
                return opened.get();
            }
        }
        // A title with no matching row fails the test here instead of returning null.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void eachActionElementOpensItsTarget() throws Exception {
        signIn();
        // Action 1 with no element id: the message is the link, opened in WebFragActivity with the
        // row's title and from set to noti.
        add("11", "1", "", "Exam calendar online", "https://www.learnhub.example/calendar", new JsonObject());
        add("12", "4", "7001", "New in current affairs", "Read today's item.", extra("tiletype", "content"));
        add("13", "4", "1014", "New video", "A new video is up.", extra("tiletype", "video"));
        add("14", "8", "", "Admit cards", "Download your admit card.", extra("url", "https://www.learnhub.example/admit"));
        activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // Four added rows plus the three served.
        Wait.until(() -> list.getAdapter().getItemCount() == 7);

        Intent web = tap("Exam calendar online");
        assertEquals(WebFragActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Exam calendar online", web.getStringExtra("title"));
        assertEquals("https://www.learnhub.example/calendar", web.getStringExtra("url"));
        assertEquals("noti", web.getStringExtra("from"));

        // One of the served rows; its course id comes from the backend's data, not from anything
        // added above.
        Intent course = tap("New course: Algebra basics");
        assertEquals(SubCatActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("201", course.getStringExtra("course_id_main"));
        assertTrue(course.getBooleanExtra("direct_course_open", false));

        // "4": the tile's content is asked for with the tile type; a concept opens as its page
        Intent concept = tap("New in current affairs");
        assertEquals(Concept_newActivity.class.getName(), concept.getComponent().getClassName());
        // id, course_id and modified are not in the notification; they come from the content the
        // backend returns for tile 7001, while tile_id is the notification's own element id.
        assertEquals("9301", concept.getStringExtra("id"));
        assertEquals("701_701", concept.getStringExtra("course_id"));
        assertEquals("7001", concept.getStringExtra("tile_id"));
        assertEquals("1714000000", concept.getStringExtra("modified"));
        // other content opens in its course
        Intent video = tap("New video");
        assertEquals(SubCatActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("101", video.getStringExtra("course_id_main"));

        // Results are out and Exam calendar are also served rows: one opens the description screen
        // with an image, the other an ACTION_VIEW Intent on its link.
        Intent image = tap("Results are out");
        assertEquals(NotificationDescription.class.getName(), image.getComponent().getClassName());
        assertEquals("IMAGE", image.getStringExtra("urlType"));
        assertEquals("https://cdn.learnhub.example/notifications/results.png", image.getStringExtra("url"));

        Intent view = tap("Exam calendar");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.learnhub.example/exam-calendar", view.getDataString());

        Intent link = tap("Admit cards");
        // Action 8 takes its link from extra.url and passes the message on as the description.
        assertEquals("URL", link.getStringExtra("urlType"));
        assertEquals("https://www.learnhub.example/admit", link.getStringExtra("url"));
        assertEquals("Download your admit card.", link.getStringExtra("description"));
    }

    @Test
    public void tappingAnUnreadNotificationMarksItRead() throws Exception {
        signIn();
        activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // Only the three served rows here, with no added ones.
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
        tap("New course: Algebra basics");
        // The tap must set the server's record to view_state 1 (read), and the list then redraws
        // the row without bold.
        Wait.until(() -> "1".equals(backend.data.getAsJsonArray("notifications").get(0).getAsJsonObject().get("view_state").getAsString()));
        Wait.until(() -> {
            TextView title = Views.row(list, 0).findViewById(R.id.notification_title);
            // A title with no typeface set counts as normal weight.
            return title.getTypeface() == null || (title.getTypeface().getStyle() & Typeface.BOLD) == 0;
        });
    }

    @Test
    public void aContentNotificationWhoseTileHasNothingOpensNothing() throws Exception {
        signIn();
        // Tile 9999 has no content on the backend, so the tap should show a toast and start
        // nothing.
        add("15", "4", "9999", "Gone", "Removed item.", extra("tiletype", "content"));
        activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_list);
        Wait.until(() -> list.getAdapter().getItemCount() == 4);
        // Clicks the first row, which the test takes to be the notification just added.
        click(Views.row(list, 0));
        // The literal's equals copes with a null toast text, so no String.valueOf is needed.
        Wait.until(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
