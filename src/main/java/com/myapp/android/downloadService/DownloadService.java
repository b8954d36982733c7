package com.myapp.android.downloadService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.upstream.crypto.AesFlushingCipher;
import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.utils.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import app.data.dao.DownloadDao;

/**
 * The service that downloads videos (extras resume_status, urlpath, download_service_id, filepath,
 * status, name, token), one at a time in the order they are started. The file is written
 * AES-encrypted (the offline player's key and cipher, DownloadVideoPlayer) to
 * Pictures/.processing/<name>.mp4 and moved to Pictures/.Videos/<name>.mp4 when complete; the
 * VideosDownload row of the signed-in user keeps the status, percentage and bytes stored, so a
 * paused or broken download resumes where it stopped (resume_status true). The download screens
 * follow it through "video_download_progress" (resourceId, current_percentage) and
 * "video_download_service_receiver" (resourceId, result: 1 complete, 2 paused, 3 cancelled,
 * -110 connection lost, -111 refused by the server, -101 no room or no storage to write to).
 */
public class DownloadService extends Service {
    /** Id of the video the service is downloading now. */
    public static volatile String currentVideoId = "";

    /** "pause" or "cancel", asked of the running download by the download screens. */
    public static volatile String pendingAction = "";

    /**
     * These strings are what the VideosDownload row's status holds while a download runs or waits
     * to resume; a finished one is stored as "Downloaded".
     */
    static final String RUNNING = "Downloading Running";
    static final String PAUSED = "Downloading Pause";
    private static final String CHANNEL = "downloads";
    // The offline player decrypts with this key (DownloadVideoPlayer).
    private static final byte[] KEY = "YOUR_16_BYTE_KEY".getBytes(StandardCharsets.UTF_8);

    /**
     * A single thread runs the downloads one after another, in start order. currentVideoId and
     * pendingAction therefore always describe at most one running download.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is no download to run.
        if (intent == null) return START_NOT_STICKY;
        // This is called for every start, before the work is queued. The notification's title is
        // the filepath extra.
        startForeground(1, notification(intent.getStringExtra("filepath")));
        worker.execute(() -> {
            try {
                download(intent);
            } finally {
                // These are reset after every download, so the next queued one starts with no
                // leftover pause or cancel. stopSelf(startId) ends the service only when this is
                // the latest start, so queued downloads keep it alive.
                currentVideoId = "";
                pendingAction = "";
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void download(Intent intent) {
        String id = intent.getStringExtra("download_service_id");
        String name = intent.getStringExtra("name");
        DownloadDao dao = MyAppRoom.getInstance().getVideoDownloadDao();
        // A download deleted while it waited for its turn is not started.
        if (dao.getVideoForUser(id, MyApp.userId) == null) return;
        currentVideoId = id;
        // A pause or cancel asked before this download became current is dropped here.
        pendingAction = "";
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is not available.
        if (pictures == null) {
            stop(dao, id, 0, 0, -101);
            return;
        }
        File part = new File(pictures, ".processing/" + name + ".mp4");
        // A fresh start drops any earlier partial file. On resume, its length is the offset asked
        // for, and a missing file gives 0 and a full request.
        if (!intent.getBooleanExtra("resume_status", false)) part.delete();
        long done = part.length();
        long total = -1;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(MyApp.routeToBackend(intent.getStringExtra("urlpath"))).openConnection();
            // The app's client waits a minute too; a stalled download must not hold the queue.
            connection.setConnectTimeout(60_000);
            connection.setReadTimeout(60_000);
            // For example, 5,000,000 bytes stored sends "bytes=5000000-".
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            // A server that ignores the range sends the whole file again.
            if (code == HttpURLConnection.HTTP_OK) done = 0;
            else if (code != HttpURLConnection.HTTP_PARTIAL) {
                stop(dao, id, done, total, -111);
                return;
            }
            long length = connection.getContentLengthLong();
            // For example, 5,000,000 stored plus a 206 reply of 15,000,000 gives a total of
            // 20,000,000. An unknown length (-1) keeps the total at -1, and the percentage then
            // stays 0.
            total = length < 0 ? -1 : done + length;
            part.getParentFile().mkdirs();
            // An unknown length (-1) always passes this check.
            if (length > part.getParentFile().getUsableSpace()) {
                stop(dao, id, done, total, -101);
                return;
            }
            // The cipher starts at byte offset done, so the appended bytes continue the same
            // stream and the player decrypts the file as one. After a 200 reply done is 0, and
            // encryption restarts from the first byte.
            AesFlushingCipher cipher = new AesFlushingCipher(Cipher.ENCRYPT_MODE, KEY, (String) null, done);
            int shown = percent(done, total);
            byte[] buffer = new byte[8192];
            // The file is appended to only when done > 0; otherwise it is truncated.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part, done > 0)) {
                int read;
                // The request is checked before each read, so a pause or cancel takes effect
                // within one 8192-byte buffer or one read timeout.
                while (pendingAction.isEmpty() && (read = in.read(buffer)) != -1) {
                    cipher.updateInPlace(buffer, 0, read);
                    out.write(buffer, 0, read);
                    done += read;
                    // The row and the screens are updated only when the whole percentage changes,
                    // so there are at most about 101 writes per download.
                    if (percent(done, total) != shown) {
                        shown = percent(done, total);
                        dao.updateProgress(id, MyApp.userId, RUNNING, shown, done, "0");
                        send(new Intent("video_download_progress").putExtra("resourceId", id)
                                .putExtra("current_percentage", shown));
                    }
                }
            }
            if ("cancel".equals(pendingAction)) {
                part.delete();
                dao.deleteVideo(id, MyApp.userId);
                send(result(id, 3));
            } else if (total < 0 ? !pendingAction.isEmpty() : done < total) {
                // Paused, or the connection ended before the whole file came.
                stop(dao, id, done, total, "pause".equals(pendingAction) ? 2 : -110);
            } else {
                File video = new File(pictures, ".Videos/" + name + ".mp4");
                video.getParentFile().mkdirs();
                part.renameTo(video);
                dao.updateProgress(id, MyApp.userId, "Downloaded", 100, done, "1");
                send(result(id, 1));
            }
        } catch (IOException e) {
            // What reached the file is the resume point. The total is still -1 if the failure came
            // before the reply.
            stop(dao, id, part.length(), total, -110);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** Keeps what is stored as a paused download, to be resumed, and tells the screens why. */
    private void stop(DownloadDao dao, String id, long done, long total, int result) {
        dao.updateProgress(id, MyApp.userId, PAUSED, percent(done, total), done, "0");
        send(result(id, result));
    }

    private static int percent(long done, long total) {
        // For example, 3,000,000 of 12,000,000 gives 25. A total of 0 or -1 gives 0.
        return total > 0 ? (int) (done * 100 / total) : 0;
    }

    private static Intent result(String id, int result) {
        return new Intent("video_download_service_receiver").putExtra("resourceId", id).putExtra("result", result);
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private Notification notification(String title) {
        // Notification channels exist only from Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL, getString(R.string.download_channel), NotificationManager.IMPORTANCE_LOW));
        // The bar is indeterminate and is never updated with the percentage.
        return new NotificationCompat.Builder(this, CHANNEL).setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title).setProgress(0, 0, true).build();
    }

    @Override
    public void onDestroy() {
        // shutdown() refuses new tasks but lets those already queued run.
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
