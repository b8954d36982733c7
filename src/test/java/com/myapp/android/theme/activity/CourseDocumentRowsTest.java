/*
 * Tests of the rows in course 101's Notes tile, each of which opens a different document screen: a
 * web page, a page kept as HTML and two PDF viewers. open() opens the tile, taps the row by its
 * title, checks the class of the started activity and builds that activity from the same intent.
 * The PDF viewers render through the ShadowPdfRenderer shadows, and firstPage() waits until the
 * viewer's page list has a drawable on its first page. The two PDF tests then tap download and
 * check where the copy goes.
 */
package com.myapp.android.theme.activity;

import static com.myapp.android.theme.activity.SubCatActivityTest.find;
import static com.myapp.android.theme.activity.SubCatActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.courses.activity.PdfScreen;
import com.myapp.android.courses.activity.PdfViewerLocale;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.utils.MyApp;
import com.myapp.android.webview.PdfHtmlAcivity;
import com.myapp.android.webview.WebViewActivty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Executors;

import testutil.AppTest;
import testutil.ShadowPdfRenderer;
import testutil.Wait;

/** The rows of a course's notes tile by kind: a web page, a page kept as HTML and the two PDF viewers. */
@Config(qualifiers = "h1000dp", shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.Page.class})
public class CourseDocumentRowsTest extends AppTest {
    private SubCatActivity activity;

    @Before
    public void start() throws Exception {
        signIn();
    }

    /** Taps the row of the "Notes" tile of course 101 and follows the screen it starts. */
    private <T extends Activity> T open(String title, Class<T> screen) {
        activity = SubCatActivityTest.openTile(SubCatActivityTest.courseIntent("101"), "BPO-101", "Notes");
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> shows(root, title));
        click((View) find(root, title).getParent());
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is only set up, not made visible, which is enough for its views and loads to
        // be inspected.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the page list in the viewer's frame and returns the image of its first page. */
    private static ImageView firstPage(FrameLayout frame) {
        Wait.until(() -> frame.getChildCount() > 0);
        // The frame's first child is taken to be the page list that the viewer adds once the
        // document opens.
        RecyclerView pages = (RecyclerView) frame.getChildAt(0);
        Wait.until(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        return (ImageView) pages.getChildAt(0);
    }

    @Test
    public void aWebPageRowOpensThePageItsSourceNames() {
        WebViewActivty page = open("Exam calendar (web page)", WebViewActivty.class);
        // The row's web address is loaded into the web view, and the row's id 9011 is kept as
        // videoId.
        assertEquals("https://www.learnhub.example/exam-calendar", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("9011", page.videoId);
    }

    @Test
    public void aPageDocumentRowShowsThePageFromTheMediaHost() {
        PdfHtmlAcivity document = open("Banking terms (page)", PdfHtmlAcivity.class);
        WebView web = document.findViewById(R.id.web_view);
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The page's HTML is loaded as data with a base URL, so the check reads that data rather
        // than a loaded URL.
        assertEquals("<h2>Banking terms</h2><p>CRR: the cash reserve ratio.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aKeepOfflineRowShowsThePagesAndKeepsTheCopyForTheDownloadsList() {
        PdfViewerLocale viewer = open("Quant formulas (keep offline)", PdfViewerLocale.class);
        // Razorpay's advertising-id task, started by earlier screens in this process, waits for
        // Play services forever here and holds the serial AsyncTask executor.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        firstPage(viewer.binding.rootView);

        click(viewer.binding.downloadPdf);
        // Tapping download records the PDF in Room for this user and document 9012, and the button
        // is then disabled so it cannot be tapped again.
        Wait.until(() -> MyAppRoom.getInstance().getPdfDownloadDao().isPdfDownloaded(MyApp.userId, "9012"));
        assertFalse(viewer.binding.downloadPdf.isEnabled());
        // kept where the downloads list's viewer opens saved PDFs from
        assertTrue(new File(viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "learnhub/" + MyApp.userId + "/.Pdf/9012.pdf").exists());
    }

    @Test
    public void aSaveACopyRowShowsThePagesAndKeepsTheFileThroughTheSystemDownload() {
        PdfScreen screen = open("English grammar (save a copy)", PdfScreen.class);
        firstPage(screen.binding.rootView);

        click(screen.binding.downloadPdf);
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // This viewer hands the file to the system DownloadManager as a single request and shows
        // the notification text as a toast, and its button is then disabled as well.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(screen.getString(R.string.pdf_notification), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.binding.downloadPdf.isEnabled());
    }
}
