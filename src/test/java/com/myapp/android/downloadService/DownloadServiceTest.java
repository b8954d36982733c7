/*
 * Runs the video download service with the intent extras the app sends, against the backend's
 * media host, and checks the stored row, the file and the local broadcasts. Each test stores the
 * row the download sheet writes, builds the start intent, and has Robolectric create the service
 * and run its start command. Two collecting receivers gather the progress and result broadcasts in
 * arrival order. A result is read only after the service has broadcast it and stopped itself. The
 * tests expect 1 for finished, 2 for paused, 3 for cancelled, and -110, -111 and -101 for a cut
 * connection, a missing file and too little storage. Files sit under the app's external pictures
 * directory, in .processing while the download runs and in .Videos once it is complete.
 */
package com.myapp.android.downloadService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.download.DownloadVideoPlayer;
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity;
import com.myapp.android.pdfvideodownload.activity.activity.ViewPagerPdfDownloadActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.data.dao.DownloadDao;
import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

/**
 * The download service as the app starts it (the extras of the course screens' download sheet and
 * of the downloads list's resume), against the media host of the backend replacement.
 */
public class DownloadServiceTest extends AppTest {
    /**
     * Media path used both to build the download URL and to fetch the expected bytes from the
     * backend.
     */
    private static final String SERVED = "videos/sample_360.mp4";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the receivers below; being instance fields, they start empty for each test.
     */
    private final List<Intent> progress = new ArrayList<>();
    private final List<Intent> results = new ArrayList<>();
    private final BroadcastReceiver progressReceiver = collect(progress);
    private final BroadcastReceiver resultReceiver = collect(results);
    /**
     * Set by start and polled by awaitResult for its stopSelf.
     */
    private DownloadService service;
    /**
     * Used as the row's video_history, the intent's "name" extra and the file name, so all three
     * agree.
     */
    private String history;

    @Before
    public void listen() throws Exception {
        signIn();
        // Must follow signIn, which sets MyApp.userId.
        history = "v1_" + MyApp.userId + "_c1";
        LocalBroadcastManager.getInstance(app).registerReceiver(progressReceiver, new IntentFilter("video_download_progress"));
        LocalBroadcastManager.getInstance(app).registerReceiver(resultReceiver, new IntentFilter("video_download_service_receiver"));
    }

    @After
    public void stopListening() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(progressReceiver);
        LocalBroadcastManager.getInstance(app).unregisterReceiver(resultReceiver);
    }

    /**
     * Each received intent is appended to the given list, so the tests can check order and count.
     */
    private static BroadcastReceiver collect(List<Intent> into) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                into.add(intent);
            }
        };
    }

    private static DownloadDao dao() {
        return MyAppRoom.getInstance().getVideoDownloadDao();
    }

    /** The row the download sheet stores before it starts the service. */
    private void stored(String path) {
        // A fresh row in state "Downloading Running", is_complete "0" and zero bytes stored, so
        // the service starts from the first byte.
        VideosDownload row = new VideosDownload();
        row.setVideo_id("v1");
        row.setUser_id(MyApp.userId);
        row.setVideo_name("Sample video");
        row.setVideo_history(history);
        row.setVideo_status("Downloading Running");
        row.setIs_complete("0");
        row.setToal_downloadlocale(0L);
        row.setVideo_token("");
        row.setMp4_download_url("https://media.learnhub.example/files/" + path);
        row.setSubject_id("s1");
        row.setSubject_name("Mechanics");
        row.setTopic_id("t1");
        row.setTopic_name("Motion");
        ((app.data.dao.DownloadDaoImpl) dao()).insert(row);
    }

    /** Starts the service with the given extras and runs it as the system does. */
    private void start(boolean resume) {
        // With no stored row the URL falls back to SERVED, so the deleted-row test still sends a
        // complete intent.
        VideosDownload row = dao().getVideoForUser("v1", MyApp.userId);
        Intent intent = new Intent(app, DownloadService.class);
        intent.putExtra("resume_status", resume);
        intent.putExtra("urlpath", row == null ? "https://media.learnhub.example/files/" + SERVED : row.getMp4_download_url());
        intent.putExtra("download_service_id", "v1");
        intent.putExtra("filepath", "Sample video");
        intent.putExtra("name", history);
        intent.putExtra("token", "");
        // startForegroundService only records the intent. buildService with that intent, then
        // create and startCommand with flags 0 and startId 1, runs the service as the system
        // would.
        app.startForegroundService(intent);
        service = Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
    }

    private int awaitResult() {
        // Waiting for both the result and stopSelf ensures the service has finished with the row
        // and the files before they are checked.
        Wait.until(() -> !results.isEmpty());
        Wait.until(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("v1", results.get(0).getStringExtra("resourceId"));
        // Removes the result it read, so a second awaitResult after a resume waits for a new
        // broadcast; a missing extra yields 0.
        return results.remove(0).getIntExtra("result", 0);
    }

    private File file(String folder) {
        // For example, folder ".Videos" gives .Videos/v1_<userId>_c1.mp4 under the pictures
        // directory.
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder + "/" + history + ".mp4");
    }

    /** The file as the offline player reads it: through AES with the player's key. */
    private static byte[] played(File file) throws Exception {
        // Decrypts with the same key bytes the offline player uses. The stored file equals the
        // served bytes only when read this way.
        AesCipherDataSource source = new AesCipherDataSource("YOUR_16_BYTE_KEY".getBytes(StandardCharsets.UTF_8), new FileDataSource());
        source.open(new DataSpec(Uri.fromFile(file)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the file, which ends the copy loop.
        for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) out.write(buffer, 0, n);
        source.close();
        return out.toByteArray();
    }

    private void pauseOrCancelWhileRunning(String action) {
        // The host stops after 64 KiB until release, so the download is certain to be running when
        // the action is set.
        backend.downloads.holdAfter(64 * 1024);
        start(false);
        Wait.until(() -> !progress.isEmpty());
        // What the downloads list asks of the video the service is downloading now.
        assertEquals("v1", DownloadService.currentVideoId);
        // The action is set while the transfer is held; release then lets the service continue and
        // act on it.
        DownloadService.pendingAction = action;
        backend.downloads.release();
    }

    @Test
    public void aStartedDownloadIsStoredEncryptedForThePlayerAndListedAsDownloaded() throws Exception {
        stored(SERVED);
        start(false);

        assertEquals(1, awaitResult());
        byte[] served = backend.downloads.bytes(SERVED);
        File video = file(".Videos");
        assertFalse(file(".processing").exists());
        // The stored file must not contain the plain-text marker of the served bytes, yet must
        // decrypt back to them exactly.
        assertFalse(new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8).contains("learnhub sample video"));
        assertArrayEquals(served, played(video));
        VideosDownload row = dao().getVideoForUser("v1", MyApp.userId);
        assertEquals("Downloaded", row.getVideo_status());
        assertEquals(100, row.getPercentage());
        // The row records the full served length as the bytes downloaded.
        assertEquals(served.length, (long) row.getToal_downloadlocale());
        int last = 0;
        // Every progress broadcast is for v1 and its percentage strictly rises, ending at 100.
        for (Intent p : progress) {
            assertEquals("v1", p.getStringExtra("resourceId"));
            assertTrue(p.getIntExtra("current_percentage", 0) > last);
            last = p.getIntExtra("current_percentage", 0);
        }
        assertEquals(100, last);
        // The service clears the id of its current video when it finishes.
        assertEquals("", DownloadService.currentVideoId);

        ViewPagerPdfDownloadActivity downloads = Robolectric.setupActivity(ViewPagerPdfDownloadActivity.class);
        // Tab 1 is the Video tab, where the finished download's subject must now appear.
        downloads.getViewPager().setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Views.shows(downloads.getWindow().getDecorView(), "Mechanics"));
    }

    @Test
    public void aDownloadedVideoPlaysOfflineFromTheDownloads() throws Exception {
        stored(SERVED);
        start(false);
        assertEquals(1, awaitResult());

        DownloadhierarchyActivity hub = Robolectric.setupActivity(DownloadhierarchyActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Views.shows(hub.getWindow().getDecorView(), "Sample video"));
        ((android.view.ViewGroup) hub.findViewById(R.id.subjectList)).getChildAt(0).performClick();
        Wait.until(() -> shadowOf(hub).peekNextStartedActivity() != null);
        DownloadVideoPlayer player = Robolectric.buildActivity(DownloadVideoPlayer.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        Wait.until(() -> player.player.getPlaybackState() == Player.STATE_READY);
        // The player must read the decrypted file to report its 30 000 ms length.
        assertEquals(30_000, player.player.getDuration());
    }

    @Test
    public void aPausedDownloadKeepsItsBytesAndResumesWhereItStopped() throws Exception {
        stored(SERVED);
        pauseOrCancelWhileRunning("pause");

        assertEquals(2, awaitResult());
        VideosDownload paused = dao().getVideoForUser("v1", MyApp.userId);
        assertEquals("Downloading Pause", paused.getVideo_status());
        // The pause came after 64 KiB, so the percentage lies strictly between 0 and 100 and
        // matches the bytes kept in .processing.
        assertTrue(paused.getPercentage() > 0 && paused.getPercentage() < 100);
        assertEquals(file(".processing").length(), (long) paused.getToal_downloadlocale());
        assertFalse(file(".Videos").exists());

        // The downloads list's resume: the row is running again, the service asked to go on.
        dao().updateVideoStatus("v1", "0", "Downloading Running", paused.getPercentage());
        progress.clear();
        start(true);

        assertEquals(1, awaitResult());
        // The first progress after the resume must already exceed the paused percentage, which
        // shows the kept bytes were reused rather than fetched again.
        assertTrue(progress.get(0).getIntExtra("current_percentage", 0) > paused.getPercentage());
        assertArrayEquals(backend.downloads.bytes(SERVED), played(file(".Videos")));
    }

    @Test
    public void aCancelledDownloadLeavesNoFileAndNoRow() {
        stored(SERVED);
        pauseOrCancelWhileRunning("cancel");

        // A cancel removes the row as well as both the partial and the finished file.
        assertEquals(3, awaitResult());
        assertNull(dao().getVideoForUser("v1", MyApp.userId));
        assertFalse(file(".processing").exists());
        assertFalse(file(".Videos").exists());
    }

    @Test
    public void aLostConnectionKeepsWhatCameAsAPausedDownload() {
        stored(SERVED);
        backend.downloads.holdAfter(64 * 1024);
        start(false);
        Wait.until(() -> !progress.isEmpty());
        backend.downloads.cut();

        // The cut comes after the held 64 KiB. The row turns paused with exactly those bytes
        // recorded, and the partial file keeps them.
        assertEquals(-110, awaitResult());
        VideosDownload row = dao().getVideoForUser("v1", MyApp.userId);
        assertEquals("Downloading Pause", row.getVideo_status());
        assertEquals(64 * 1024, (long) row.getToal_downloadlocale());
        assertEquals(64 * 1024, file(".processing").length());
    }

    @Test
    public void aFileTheServerDoesNotHaveIsAServerIssue() {
        stored("videos/missing.mp4");
        start(false);

        // The row is paused rather than removed, and no partial file was created.
        assertEquals(-111, awaitResult());
        assertEquals("Downloading Pause", dao().getVideoForUser("v1", MyApp.userId).getVideo_status());
        assertFalse(file(".processing").exists());
    }

    @Test
    public void aFileLargerThanTheFreeStorageIsNotStarted() {
        JsonObject huge = new JsonObject();
        huge.addProperty("path", "videos/huge.mp4");
        huge.addProperty("type", "video/mp4");
        huge.addProperty("fill", "x");
        // 1L << 50 bytes is 1 PiB, larger than any free storage. So the service must refuse before
        // writing, which leaves the row at 0 bytes and no .processing file.
        huge.addProperty("size", 1L << 50);
        backend.data.getAsJsonArray("media_files").add(huge);
        stored("videos/huge.mp4");
        start(false);

        assertEquals(-101, awaitResult());
        assertEquals(0L, (long) dao().getVideoForUser("v1", MyApp.userId).getToal_downloadlocale());
        assertFalse(file(".processing").exists());
    }

    @Test
    public void aDownloadDeletedBeforeItsTurnIsNotStarted() {
        // No row is stored here, so the service stops itself without any broadcast or file.
        start(false);

        Wait.until(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(results.isEmpty() && progress.isEmpty());
        assertFalse(file(".processing").exists());
    }
}
