/*
 * Robolectric tests that open the two PDF viewer screens through AppUtils from a bare Activity,
 * then check how each screen reacts when its file cannot be shown or when an unrelated download
 * completes. Each test calls an AppUtils opener, takes the intent that the launching activity
 * recorded, and builds the named screen from it with follow. The Config registers shadow classes
 * for PdfRenderer and its Page, so rendering runs under those shadows.
 */
package com.myapp.android.courses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;
import testutil.AppTest;
import testutil.ShadowPdfRenderer;
import testutil.Wait;

/** The PDF viewers' error paths (AppUtils.openPdfScreen / openPdfLocale); CourseDocumentRowsTest opens them from their rows. */
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.Page.class})
public class PdfViewersTest extends AppTest {
    // Each test appends its own file name to this base.
    private static final String HOST = "https://media.learnhub.example/files/pdfs/";

    @Before
    public void user() throws Exception {
        // signIn comes from AppTest and runs before every test.
        signIn();
    }

    // Takes the next activity started from the source, asserts that it targets the expected class,
    // and builds that class from the same intent so the screen receives the extras; setup carries
    // it through create, start and resume.
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aBrokenFileShowsTheRenderError() {
        Activity course = Robolectric.setupActivity(Activity.class);
        AppUtils.openPdfScreen(course, "p2", HOST + "broken_notes.pdf", true, "Broken notes", "c1_c1");
        PdfScreen screen = follow(course, PdfScreen.class);

        // The toast text has to match exactly, including the two trailing dots.
        Wait.until(() -> "PDF Rendering Error..".equals(ShadowToast.getTextOfLatestToast()));
        // After a render failure, the download button stays hidden.
        assertEquals(View.GONE, screen.binding.downloadPdf.getVisibility());
    }

    @Test
    public void aFileTheHostDoesNotHaveShowsTheDownloadError() {
        Activity course = Robolectric.setupActivity(Activity.class);
        AppUtils.openPdfLocale(course, "p4", HOST + "missing.pdf", false, "Missing notes", "c1_c1", "");
        PdfViewerLocale viewer = follow(course, PdfViewerLocale.class);

        // The toast text must match exactly; the missing file shows a different message from the
        // broken one.
        Wait.until(() -> "File Downloading Error".equals(ShadowToast.getTextOfLatestToast()));
        // After a download failure, this viewer also keeps its download button hidden.
        assertEquals(View.GONE, viewer.binding.downloadPdf.getVisibility());
    }

    @Test
    public void anotherDownloadFinishingLeavesTheScreenAlone() {
        Activity course = Robolectric.setupActivity(Activity.class);
        AppUtils.openPdfScreen(course, "p1", HOST + "sample_notes.pdf", true, "Sample notes", "c1_c1");
        PdfScreen screen = follow(course, PdfScreen.class);

        // A download this screen did not queue completes while it is open.
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        // Idling the main looper delivers the broadcast to receivers that run on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // A completion whose ID this screen did not enqueue must not start any activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
