/*
 * Opens a PDF the way a course does, through AppUtils.openPdf with a media host URL and a JSON
 * string that names subject s1 "Mechanics" and topic t1 "Motion". A Backend is started before each
 * test and stopped after it. One test saves the PDF from the viewer and then reaches it again
 * through the downloads pager under those names. The other checks that a path the host lacks gives
 * an error toast and no save.
 */
package com.myapp.android.downloadHierarchy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.myapp.android.courses.activity.PdfInAppActivity;
import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity;
import com.myapp.android.pdfvideodownload.activity.activity.ViewPagerPdfDownloadActivity;
import com.myapp.android.room.MyAppRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import app.util.AppUtils;
import backend.Backend;
import testutil.Wait;

/** A PDF opened from a course (AppUtils.openPdf), fetched from the media host and saved for offline reading. */
public class PdfDownloadTest extends DownloadTestBase {
    private static final String HOST = "https://media.learnhub.example/files/";
    /**
     * Started fresh in startBackend and stopped in stopBackend, so each test sees the host's
     * initial files.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static PdfInAppActivity open(String path) {
        Activity course = Robolectric.setupActivity(Activity.class);
        // The JSON supplies the subject and topic names the downloads pager later shows, which is
        // why the first test taps "Mechanics" and "Motion" rather than ids.
        AppUtils.openPdf(course, "p1", HOST + path, true, "Sample notes", "c1_c1",
                "{\"subject_id\":\"s1\",\"subject_name\":\"Mechanics\",\"topic_id\":\"t1\",\"topic_name\":\"Motion\"}");
        return follow(course, PdfInAppActivity.class);
    }

    @Test
    public void aSavedPdfOpensInTheViewerFromTheDownloads() throws Exception {
        PdfInAppActivity viewer = open("pdfs/sample_notes.pdf");
        // The save button starts out hidden and the missing-file test sees it stay GONE, so the
        // tap waits until it becomes visible.
        Wait.until(() -> viewer.getBinding().downloadPdf.getVisibility() == View.VISIBLE);
        tap(viewer.getBinding().downloadPdf);
        Wait.until(() -> MyAppRoom.getInstance().getPdfDownloadDao().isPdfDownloaded(USER, "p1"));
        // The saved file must hold exactly the bytes the host served for that path.
        assertArrayEquals(backend.downloads.bytes("pdfs/sample_notes.pdf"), Files.readAllBytes(pdfFile("p1", USER).toPath()));

        // No tab is selected, so the pager shows its first tab, where the PDF subjects are listed.
        ViewPagerPdfDownloadActivity downloads = Robolectric.setupActivity(ViewPagerPdfDownloadActivity.class);
        tap(downloads, "Mechanics");
        TopicPdfContentActivity topics = follow(downloads, TopicPdfContentActivity.class);
        tap(topics, "Motion");
        tap(topics, "Sample notes");
        PdfInAppActivity saved = follow(topics, PdfInAppActivity.class);

        // Opened without a URL: only the saved file can be shown.
        assertTrue(texts(saved).contains("Sample notes"));
        assertEquals(View.VISIBLE, saved.getBinding().downloadPdf.getVisibility());
    }

    @Test
    public void aPdfTheHostDoesNotHaveCannotBeSaved() {
        PdfInAppActivity viewer = open("pdfs/missing.pdf");

        Wait.until(() -> "The PDF could not be loaded".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing loaded, saving is not offered and no download row is written.
        assertEquals(View.GONE, viewer.getBinding().downloadPdf.getVisibility());
        assertFalse(MyAppRoom.getInstance().getPdfDownloadDao().isPdfDownloaded(USER, "p1"));
    }
}
