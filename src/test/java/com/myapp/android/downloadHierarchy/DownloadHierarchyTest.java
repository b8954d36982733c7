/*
 * Robolectric tests of DownloadhierarchyActivity and DownloadVideoPlayer. They seed MyAppRoom with
 * video rows through DownloadTestBase, build the screen, and read back its shown texts, dialogs,
 * started intents and toasts. Rows belong to user "7" unless a test names another user, which lets
 * the tests check that the list is filtered by user while the storage dialog counts every
 * download. The download service's state is set through its static fields currentVideoId and
 * pendingAction, and local broadcasts stand in for the service's messages.
 */
package com.myapp.android.downloadHierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.myapp.android.R;
import com.myapp.android.download.DownloadVideoPlayer;
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity;
import com.myapp.android.downloadService.DownloadService;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideoTimeDurationTable;
import com.myapp.android.utils.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.config.AppState;
import testutil.Wait;

/** The downloads hub that home tab type "8" opens, its video rows, and the offline player. */
public class DownloadHierarchyTest extends DownloadTestBase {

    /**
     * setupActivity carries the hub through creation and resume, so it reads the rows seeded
     * before the call.
     */
    private static DownloadhierarchyActivity hub() {
        return Robolectric.setupActivity(DownloadhierarchyActivity.class);
    }

    /** The row view of the n-th shown video. */
    private static View row(DownloadhierarchyActivity hub, int n) {
        // Idles first so that rows posted to the main looper are attached before the child is
        // looked up.
        idle();
        // Child n of subjectList, so indexes follow the order in which the rows are shown.
        return ((ViewGroup) hub.findViewById(R.id.subjectList)).getChildAt(n);
    }

    @Test
    public void theHubListsTheSignedInUsersVideosOrSaysThereAreNone() {
        // With no rows stored, the hub shows its empty note.
        DownloadhierarchyActivity empty = hub();
        assertTrue(texts(empty).contains("No data found"));
        // Finished so that the next hub() call is a separate instance that reads the rows inserted
        // below.
        empty.finish();

        video("v1", USER, "s1", "t1", "Downloaded", 100);
        video("v2", USER, "s2", "t2", "Downloading Running", 40);
        // A row that belongs to another user must not be listed.
        video("v3", "8", "s1", "t1", "Downloaded", 100);
        List<String> shown = texts(hub());

        // A running download shows its status with the percentage appended, while a finished one
        // shows its status alone.
        assertTrue(shown.toString(), shown.containsAll(List.of("My Downloads", "Video v1", "Downloaded",
                "Video v2", "Downloading Running 40%")));
        assertFalse(shown.toString(), shown.contains("Video v3") || shown.contains("No data found"));
    }

    @Test
    public void deletingADownloadedVideoAfterConfirmingRemovesItsFilesAndRow() throws Exception {
        video("v1", USER, "s1", "t1", "Downloaded", 100);
        video("v2", USER, "s1", "t1", "Downloaded", 100);
        // The file name is the video_history that video() builds, so v1 for user 7 gives v1_7_c1.
        File file = videoFile(".Videos", "v1_7_c1");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        DownloadhierarchyActivity hub = hub();

        // Row 0 is v1, the video whose file exists.
        tap(row(hub, 0).findViewById(R.id.deleteVideo));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Nothing is deleted until the confirmation's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(file.exists());
        // Both the file and v1's database row for this user are gone.
        assertNull(MyAppRoom.getInstance().getVideoDownloadDao().getVideoForUser("v1", USER));
        Wait.until(() -> !texts(hub).contains("Video v1"));
        // The other video's row stays.
        assertTrue(texts(hub).contains("Video v2"));
    }

    @Test
    public void theStorageDialogAddsUpWhatAllDownloadsOnTheDeviceUse() {
        video("v1", USER, "s1", "t1", "Downloaded", 100);
        // v2 belongs to another user but still counts toward the total.
        video("v2", "8", "s1", "t1", "Downloading Pause", 40);
        DownloadhierarchyActivity hub = hub();

        tap(hub, "Storage");

        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Each row with a non-zero percentage stores 1000 bytes, so 2 × 1000 = 2000 bytes, and
        // 2000 / 1024 ≈ 1.95 KB.
        assertTrue(shown.toString(), shown.contains("Used by downloaded videos :\n1.95 KB"));
    }

    @Test
    public void thePlayPauseIconResumesAPausedDownloadAndPausesTheRunningOne() {
        video("v1", USER, "s1", "t1", "Downloading Pause", 30);
        video("v2", USER, "s1", "t1", "Downloading Running", 50);
        // Marks v2 as the service's current download, the one the second tap should pause.
        DownloadService.currentVideoId = "v2";
        // Cleared so the assertion below sees only what the tap sets.
        DownloadService.pendingAction = "";
        DownloadhierarchyActivity hub = hub();

        tap(row(hub, 0).findViewById(R.id.playPause));
        // Resuming a paused video starts DownloadService with that video's id and file name.
        Intent started = shadowOf(MyApp.getInstance()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("resume_status", false));
        assertEquals("v1", started.getStringExtra("download_service_id"));
        assertEquals("v1_7_c1", started.getStringExtra("name"));
        // The row then shows as running at its stored 30%.
        Wait.until(() -> texts(hub).contains("Downloading Running 30%"));

        tap(row(hub, 1).findViewById(R.id.playPause));
        // The tap on the running row is seen through the service's pendingAction.
        assertEquals("pause", DownloadService.pendingAction);
    }

    @Test
    public void afterLeavingAndReturningTheServicesNewsShowsOnceAndProgressMadeMeanwhileShows() {
        video("v1", USER, "s1", "t1", "Downloading Running", 40);
        ActivityController<DownloadhierarchyActivity> controller = Robolectric.buildActivity(DownloadhierarchyActivity.class).setup();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(MyApp.getInstance());
        // The same broadcast is sent before and after the pause and resume cycles, and the test
        // counts toasts rather than checking their text.
        Intent retry = new Intent("video_download_service_receiver").putExtra("result", -101);
        broadcasts.sendBroadcast(retry);
        idle();
        // once is however many toasts a single delivery shows, so the check holds whatever that
        // number is.
        int once = ShadowToast.shownToastCount();
        // Two pause and resume cycles: if each resume added a receiver, the second broadcast would
        // show more toasts than one delivery does.
        controller.pause().resume().pause().resume();
        broadcasts.sendBroadcast(retry);
        idle();
        // Exactly twice the count: one share for each broadcast.
        assertEquals(2 * once, ShadowToast.shownToastCount());

        // the download goes on while the user is away from the hub
        controller.pause();
        // The row is updated, and its progress broadcast sent, while the hub is paused.
        MyAppRoom.getInstance().getVideoDownloadDao().updateVideoStatus("v1", "0", "Downloading Running", 70);
        broadcasts.sendBroadcast(new Intent("video_download_progress").putExtra("resourceId", "v1"));
        controller.resume();
        // After resume, the hub must show the stored 70%.
        Wait.until(() -> texts(controller.get()).contains("Downloading Running 70%"));
        // Taking the activity through to destroy ends it before the database is reset.
        controller.pause().stop().destroy();
    }

    @Test
    public void tappingAVideoPlaysItsFileOrSaysWhyNot() throws Exception {
        video("v1", USER, "s1", "t1", "Downloaded", 100);
        video("v2", USER, "s1", "t1", "Downloaded", 100);
        video("v3", USER, "s1", "t1", "Downloading Running", 60);
        File file = videoFile(".Videos", "v1_7_c1");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        DownloadhierarchyActivity hub = hub();

        tap(row(hub, 0));
        // Playback starts after a delay, so the test waits for the started activity to appear.
        Wait.until(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent play = shadowOf(hub).getNextStartedActivity();
        assertEquals(DownloadVideoPlayer.class.getName(), play.getComponent().getClassName());
        // The player receives the file's history name and the video id.
        assertEquals("v1_7_c1", play.getStringExtra("video"));
        assertEquals("v1", play.getStringExtra("video_id"));

        tap(row(hub, 1));
        // v2 is marked downloaded but has no file on disk.
        Wait.until(() -> "Video file not found".equals(ShadowToast.getTextOfLatestToast()));
        tap(row(hub, 2));
        // v3 is still downloading.
        Wait.until(() -> "The download is still running".equals(ShadowToast.getTextOfLatestToast()));
        // Neither of the failing taps starts an activity.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void theOfflineWatchTimeRunsOutAndIsStoredAsUsedUp() {
        // The watch timer runs only for this test; the finally block sets timerEnabled back to
        // empty even if an assertion fails.
        AppState.timerEnabled = "1";
        try {
            watchTimeRunsOut();
        } finally {
            AppState.timerEnabled = "";
        }
    }

    private void watchTimeRunsOut() {
        VideoTimeDurationTable left = new VideoTimeDurationTable();
        left.setUserid(USER);
        left.setVideoId("v1");
        // Five seconds remain for v1.
        left.setVideoremaningTime("5");
        MyAppRoom.getInstance().getNoteDao().insert(left);
        Intent intent = new Intent(MyApp.getInstance(), DownloadVideoPlayer.class)
                .putExtra("video_id", "v1").putExtra("video", "v1_7_c1").putExtra("video_name", "Video v1");
        ActivityController<DownloadVideoPlayer> controller = Robolectric.buildActivity(DownloadVideoPlayer.class, intent).setup();
        DownloadVideoPlayer player = controller.get();

        // Starts the countdown directly instead of through playback.
        player.getCountdownTimer().start();
        // Advances 2 s of looper time, so 5 − 2 = 3 seconds remain.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(player).toString(), texts(player).contains("Remain Time : 00:00:03"));
        // Five more seconds go past the end of the countdown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(texts(player).contains("Your watch time for this video is over"));
        controller.pause();

        // After the pause, the stored remaining time is expected to reach "0".
        Wait.until(() -> "0".equals(MyAppRoom.getInstance().getNoteDao().getByUserAndVideo(USER, "v1").getVideoremaningTime()));
    }
}
