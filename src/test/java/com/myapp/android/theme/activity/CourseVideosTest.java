/*
 * Robolectric tests that follow a course's content rows from the course screen into the video
 * players and the download service. A @Before step signs in and owns course 102. Each test then
 * opens a tile through openTile, which sets the activity and root fields that the row and started
 * helpers read. Robolectric only records started activities and services, so the tests take those
 * intents from its shadows and build the players and the service by hand. The h1000dp qualifier
 * gives a taller screen, so more rows are laid out at once.
 */
package com.myapp.android.theme.activity;

import static com.myapp.android.theme.activity.SubCatActivityTest.click;
import static com.myapp.android.theme.activity.SubCatActivityTest.find;
import static com.myapp.android.theme.activity.SubCatActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.download.DownloadVideoPlayer;
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity;
import com.myapp.android.downloadService.DownloadService;
import com.myapp.android.home.fragment.ActiveCourseFragment;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.utils.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.config.AppState;
import testutil.AppTest;
import testutil.Wait;

/** A course's content list: a video played online, to its watch-time limit, downloaded and played offline; a long list; a library course. */
@Config(qualifiers = "h1000dp")
public class CourseVideosTest extends AppTest {
    /**
     * Set by openTile; row and started read it, so they work only after a tile has been opened.
     */
    private SubCatActivity activity;
    private View root;

    @Before
    public void ownTheCourse() throws Exception {
        signIn();
        own("102");
    }

    private void openContent() {
        openTile(SubCatActivityTest.courseIntent("102"), "BCS-102", "Course Content");
    }

    /** The course's tile, opened from its detail's tiles tab. */
    private void openTile(Intent course, String code, String tile) {
        activity = SubCatActivityTest.openTile(course, code, tile);
        root = activity.getWindow().getDecorView();
    }

    private View row(String title) {
        Wait.until(() -> shows(root, title));
        // Takes the parent of the view that shows the title, so a click lands on the row itself
        // rather than on its text view.
        return (View) find(root, title).getParent();
    }

    private Intent started() {
        // peek waits without consuming the intent; getNext then consumes it, so a later call sees
        // the next one.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aVideoRowPlaysOnline() {
        openContent();
        click(row("Clerk exam pattern"));
        Intent intent = started();
        // The player intent carries the video and the link response as JSON strings, and the
        // checks look for the video id and a link key in them.
        assertTrue(intent.getStringExtra("videoJson").contains("\"id\":\"9101\""));
        assertTrue(intent.getStringExtra("apiresponse").contains("\"link\""));
        // Robolectric only records the started activity, so the player is built here from the
        // captured intent.
        AwsExoActivity player = Robolectric.buildActivity(AwsExoActivity.class, intent).setup().get();
        Wait.until(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY);
        // 30 000 ms is the 30 s length of the test video.
        assertEquals(30_000, player.exoPlayer.getDuration());
    }

    @Test
    public void theWatchTimeLimitTheHomeSwitchesOnEndsAVideoWhoseTimeIsUsedUp() {
        // the app's start: the home's reply switches the limit on
        Robolectric.buildActivity(ThemeActivity.class).setup();
        // timerEnabled is a global string flag; waiting for "1" makes sure the home reply has been
        // handled before the video opens.
        Wait.until(() -> "1".equals(AppState.timerEnabled));
        openTile(SubCatActivityTest.courseIntent("101"), "BPO-101", "Videos");
        // 10 s of watch time left on a 30 s video
        click(row("Percentages, part 1"));
        AwsExoActivity player = Robolectric.buildActivity(AwsExoActivity.class, started()).setup().get();
        Wait.until(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY);
        assertTrue(player.exoPlayer.getPlayWhenReady());

        // Advancing the main looper by 11 s passes the 10 s of remaining watch time by one second,
        // so the warning must show and playback must stop while the position is still short of the
        // 30 s end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, player.findViewById(R.id.warningtxt).getVisibility());
        assertFalse(player.exoPlayer.getPlayWhenReady());
        assertTrue(player.exoPlayer.getCurrentPosition() < 30_000);
    }

    @Test
    public void aVideoIsDownloadedAndPlaysOfflineFromTheDownloads() {
        openContent();
        click(row("Clerk exam pattern").findViewById(R.id.download));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.quality_list) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView qualities = sheet.findViewById(R.id.quality_list);
        // The sheet's list is measured and laid out by hand at 1000 by 1000 px, so its rows exist
        // and can be read and clicked.
        qualities.measure(0, 0);
        qualities.layout(0, 0, 1000, 1000);
        assertTrue(shows(qualities, activity.getString(R.string.default_quality)));
        click(qualities.getChildAt(0));
        click(sheet.findViewById(R.id.start_download));
        Wait.until(() -> shadowOf(activity).peekNextStartedService() != null);
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals("9101", download.getStringExtra("download_service_id"));
        // The stored row already has the running status before the service runs, because it is
        // written when the download is queued.
        assertEquals("Downloading Running", MyAppRoom.getInstance().getVideoDownloadDao().getVideoForUser("9101", MyApp.userId).getVideo_status());
        // The service is created and given start id 1; stopping itself is the sign the download
        // finished, and after that the stored row must read 100 percent.
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
        Wait.until(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(100, MyAppRoom.getInstance().getVideoDownloadDao().getVideoForUser("9101", MyApp.userId).getPercentage());

        DownloadhierarchyActivity hub = Robolectric.setupActivity(DownloadhierarchyActivity.class);
        Wait.until(() -> shows(hub.getWindow().getDecorView(), "Clerk exam pattern"));
        ((android.view.ViewGroup) hub.findViewById(R.id.subjectList)).getChildAt(0).performClick();
        Wait.until(() -> shadowOf(hub).peekNextStartedActivity() != null);
        DownloadVideoPlayer player = Robolectric.buildActivity(DownloadVideoPlayer.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        Wait.until(() -> player.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(30_000, player.player.getDuration());
    }

    @Test
    public void aLongListShowsItsLastRowOnceScrolledToTheEnd() {
        // more rows than a page holds, the last a folder
        com.google.gson.JsonArray contents = backend.data.getAsJsonArray("contents");
        // Adds twenty rows with ids 9701 to 9720 to tile 1023: nineteen lessons with file_type 3
        // and, at i == 20, a folder, so the folder is the last row.
        for (int i = 1; i <= 20; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(9700 + i));
            row.addProperty("tile_id", "1023");
            row.addProperty("title", i < 20 ? "Lesson " + i : "Revision folder");
            row.addProperty("file_type", i < 20 ? "3" : "folder");
            row.addProperty("video_type", "0");
            row.addProperty("is_free", "1");
            contents.add(row);
        }
        openContent();
        Wait.until(() -> shows(root, "Clerk exam pattern"));
        RecyclerView list = root.findViewById(R.id.liveclass);
        // Records the first page's count, so the wait below can see the adapter grow once a scroll
        // loads a further page.
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 100_000);
        Wait.until(() -> list.getAdapter().getItemCount() > firstPage);
        // A second long scroll brings the newly loaded last rows into view, so the folder's title
        // gets laid out.
        list.scrollBy(0, 100_000);
        Wait.until(() -> shows(root, "Revision folder"));
    }

    @Test
    public void aLibraryCourseOpensWithItsContent() {
        // A bare AppCompatActivity hosts the library fragment, and commitNow adds it at once so
        // its views exist before the wait.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActiveCourseFragment library = new ActiveCourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        Wait.until(() -> shows(library.binding.courseList, "Physics"));
        click(SubCatActivityTest.clickable(library.binding.courseList, "Physics"));
        // Clicking Physics starts the course screen, and that recorded intent is reused to open
        // the PHY-202 content tile.
        openTile(shadowOf(host).getNextStartedActivity(), "PHY-202", "Course Content");
        row("Kinematics");
    }
}
