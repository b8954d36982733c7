/*
 * Shared setup and helpers for the download screen tests. signIn stores the user through a fresh
 * PreferencesHelper before each test, and RoomTest.reset runs after each one. The video and pdf
 * builders write rows straight through the DAO implementations, and the file helpers build the
 * matching paths under the external Pictures directory. texts and tap walk only the shown view
 * tree and idle the main looper first, so posted work has already run; tap then advances 600 ms
 * after each click.
 */
package com.myapp.android.downloadHierarchy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.room.RoomTest;
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.dao.DownloadDaoImpl;
import app.data.dao.PdfDownloadDaoImpl;
import app.ui.DebouncedClickListener;
import app.util.PreferencesHelper;

/**
 * Base of the download screens' tests: user "7" is signed in; downloads are stored as the download
 * service and the PDF viewer store them (rows in MyAppRoom, files under the app's Pictures folder).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DownloadTestBase {
    /**
     * Id of the signed-in user; rows stored under any other id belong to someone else.
     */
    static final String USER = "7";

    @Before
    public void signIn() {
        // Cleared so the user is saved into a helper created for this test.
        PreferencesHelper.instance = null;
        Data user = new Data();
        user.setId(USER);
        user.setMobile("9876543210");
        PreferencesHelper.getInstance().saveUserData(user);
        // MyApp.userId is set as well as the stored user data.
        MyApp.userId = USER;
        // With the debounce on, tap advances 600 ms after each click before the next one.
        DebouncedClickListener.enabled = true;
    }

    @After
    public void closeDatabase() {
        // Runs after every test, so rows do not carry over between tests.
        RoomTest.reset();
    }

    /**
     * Builds a video row named "Video " plus the id, with a history of id_user_c1 (v1 for user 7
     * gives v1_7_c1); a percent of 0 stores 0 bytes in total, and any other percent stores 1000.
     */
    static VideosDownload video(String id, String user, String subject, String topic, String status, int percent) {
        VideosDownload v = new VideosDownload();
        v.setVideo_id(id);
        v.setUser_id(user);
        v.setVideo_name("Video " + id);
        v.setVideo_history(id + "_" + user + "_c1");
        v.setVideo_status(status);
        v.setPercentage(percent);
        v.setIs_complete("0");
        v.setToal_downloadlocale(percent == 0 ? 0L : 1000L);
        v.setVideo_token("");
        v.setSubject_id(subject);
        v.setSubject_name("Subject " + subject);
        v.setTopic_id(topic);
        v.setTopic_name("Topic " + topic);
        ((DownloadDaoImpl) MyAppRoom.getInstance().getVideoDownloadDao()).insert(v);
        return v;
    }

    /** A downloaded PDF as PdfInAppActivity stores it: the file and its row. */
    static File pdf(String id, String user, String subject, String topic) throws IOException {
        File file = pdfFile(id, user);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a short PDF header and trailer so the file exists and is not empty.
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        PDFdownloadTable row = new PDFdownloadTable();
        row.setPdf_id(id);
        row.setPdf_name("Notes " + id);
        row.setPdf_courseid("c1");
        // The row keeps the file's absolute path.
        row.setPdf_filename(file.getAbsolutePath());
        row.setUserid(user);
        row.setSubject_id(subject);
        row.setSubject_name("Subject " + subject);
        row.setTopic_id(topic);
        row.setTopic_name("Topic " + topic);
        ((PdfDownloadDaoImpl) MyAppRoom.getInstance().getPdfDownloadDao()).insert(row);
        return file;
    }

    static File pdfFile(String id, String user) {
        // Each user's PDFs go under a per-user .Pdf folder, named by id.
        return new File(MyApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "learnhub/" + user + "/.Pdf/" + id + ".pdf");
    }

    static File videoFile(String folder, String history) {
        // Videos sit in the given folder, named by their history plus .mp4.
        return new File(MyApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                folder + "/" + history + ".mp4");
    }

    static void idle() {
        // Runs the tasks queued on the main looper for now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the shown TextViews, in layout order. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View root) {
        // Idles first so the tree reflects pending posts.
        idle();
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when any ancestor is hidden, so a hidden view's whole subtree is
        // skipped.
        if (!view.isShown()) return;
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the shown text's nearest clickable view, as the user does, and lets the click gate reopen. */
    static void tap(Activity activity, String text) {
        idle();
        View view = find(activity.getWindow().getDecorView(), text);
        // The failure message lists the shown texts, so a missing label is easy to spot.
        if (view == null) throw new AssertionError("no " + text + " in " + texts(activity));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The loop above climbs to the nearest ancestor that has a click listener, the way a tap
        // on a label reaches its row.
        tap(view);
    }

    static void tap(View view) {
        // performClick calls the listener right away.
        view.performClick();
        // Advancing 600 ms lets delayed work run and the click debounce pass before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static View find(View view, String text) {
        // Returns the first shown TextView, searching depth first, whose text equals the string
        // exactly.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
