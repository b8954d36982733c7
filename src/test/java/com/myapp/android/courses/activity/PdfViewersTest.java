package com.myapp.android.courses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.room.MyAppRoom;
import com.myapp.android.utils.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Executors;

import app.util.AppUtils;
import testutil.AppTest;
import testutil.ShadowPdfRenderer;
import testutil.Views;
import testutil.Wait;

/** The PDF viewers a course opens (AppUtils.openPdfScreen / openPdfLocale), fed by the media host. */
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.Page.class})
public class PdfViewersTest extends AppTest {
    private static final String HOST = "https://media.learnhub.example/files/pdfs/";

    @Before
    public void user() throws Exception {
        signIn();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the page list in the viewer's frame and returns the image of its first page. */
    private static ImageView firstPage(FrameLayout frame) {
        Wait.until(() -> frame.getChildCount() > 0);
        RecyclerView pages = (RecyclerView) frame.getChildAt(0);
        assertEquals(1, pages.getAdapter().getItemCount());
        Wait.until(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        return (ImageView) pages.getChildAt(0);
    }

    @Test
    public void theScreenShowsThePagesOfAServedPdf() {
        Activity course = Robolectric.setupActivity(Activity.class);
        AppUtils.openPdfScreen(course, "p1", HOST + "sample_notes.pdf", true, "Sample notes", "c1_c1");
        PdfScreen screen = follow(course, PdfScreen.class);

        ImageView page = firstPage(screen.binding.rootView);
        // drawn 1080 wide, in the page's 300 x 200 proportions
        assertEquals(720, ((BitmapDrawable) page.getDrawable()).getBitmap().getHeight());
        assertTrue(Views.shows(screen.binding.getRoot(), "Sample notes"));
    }

    @Test
    public void aBrokenFileShowsTheRenderError() {
        Activity course = Robolectric.setupActivity(Activity.class);
        AppUtils.openPdfScreen(course, "p2", HOST + "broken_notes.pdf", true, "Broken notes", "c1_c1");
        PdfScreen screen = follow(course, PdfScreen.class);

        Wait.until(() -> "PDF Rendering Error..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.binding.downloadPdf.getVisibility());
    }

    @Test
    public void theLocaleViewerShowsThePagesAndKeepsTheDownload() {
        Activity course = Robolectric.setupActivity(Activity.class);
        AppUtils.openPdfLocale(course, "p3", HOST + "sample_notes.pdf", true, "Sample notes", "c1_c1",
                "{\"subject_id\":\"s1\",\"subject_name\":\"Mechanics\",\"topic_id\":\"t1\",\"topic_name\":\"Motion\"}");
        PdfViewerLocale viewer = follow(course, PdfViewerLocale.class);
        // Razorpay's advertising-id task, started by earlier screens in this process, waits for
        // Play services forever here and holds the serial AsyncTask executor.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        assertNotNull(firstPage(viewer.binding.rootView));

        click(viewer.binding.downloadPdf);
        Wait.until(() -> MyAppRoom.getInstance().getStatusDao().isPdfDownloaded(MyApp.userId, "p3"));
        assertTrue(!viewer.binding.downloadPdf.isEnabled());
        // kept where the downloads list's viewer opens saved PDFs from
        assertTrue(new File(viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "learnhub/" + MyApp.userId + "/.Pdf/p3.pdf").exists());
    }

    @Test
    public void aFileTheHostDoesNotHaveShowsTheDownloadError() {
        Activity course = Robolectric.setupActivity(Activity.class);
        AppUtils.openPdfLocale(course, "p4", HOST + "missing.pdf", false, "Missing notes", "c1_c1", "");
        PdfViewerLocale viewer = follow(course, PdfViewerLocale.class);

        Wait.until(() -> "File Downloading Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, viewer.binding.downloadPdf.getVisibility());
    }
}
