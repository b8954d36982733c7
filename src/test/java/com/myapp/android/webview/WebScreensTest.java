/*
 * Robolectric tests drive the course-item screens and the flashcard screen. item() builds each
 * launch intent and sets the signed-in user to "1". The tests then inspect the shadow WebView,
 * dialogs, toasts, started activities and the Room history row that history() reads back. Document
 * pages are written into the TemporaryFolder, and Wait.until polls until background loading or
 * history writes land. closeDatabase runs after every test so the next one starts with an empty
 * database and no backend property.
 */
package com.myapp.android.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.room.RoomTest;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import testutil.AppTest;
import testutil.Wait;

/** The document and web page screens of a course item, and flashcards. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeDatabase() {
        RoomTest.reset();
        // Clears the myapp.backend property so a value set during one test does not carry into the
        // next.
        System.clearProperty("myapp.backend");
    }

    private static Intent item(Class<?> screen, String url) {
        // The user id "1" and the extras id "9002" and course_id "101" match the WHERE clause of
        // history() and the expected history strings, so the row the screen records is the one
        // read back.
        MyApp.userId = "1";
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url)
                .putExtra("pdf_name", "Budget notes").putExtra("id", "9002").putExtra("course_id", "101");
    }

    /** type, pdf_name and pdf_url of the user's history entries. */
    private static String history() {
        // Returns type, pdf_name, pdf_url and course_id joined by single spaces, or null while no
        // row exists yet; the null lets Wait.until poll until the screen's write lands.
        try (Cursor c = MyAppRoom.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT type, pdf_name, pdf_url, course_id FROM UserHistroyTable WHERE user_id = '1' AND video_id = '9002'")) {
            return c.moveToFirst() ? c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3) : null;
        }
    }

    @Test
    public void aDocumentPageIsReadShownAndRecordedAndAMissingOneStopsTheLoading() throws Exception {
        File page = folder.newFile("notes.html");
        // The page holds a newline between its two tags so the test can check what the screen
        // hands to the WebView.
        Files.write(page.toPath(), "<h2>Budget</h2>\n<p>Notes</p>".getBytes(StandardCharsets.UTF_8));
        PdfHtmlAcivity activity = Robolectric.buildActivity(PdfHtmlAcivity.class, item(PdfHtmlAcivity.class, page.toURI().toString())).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        // loadingDialog is static, so it can be checked right after setup, before the file read
        // has finished.
        assertTrue(PdfHtmlAcivity.loadingDialog.isShowing());
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The expected data has no newline, so the line break is gone by the time the page reaches
        // loadDataWithBaseURL.
        assertEquals("<h2>Budget</h2><p>Notes</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        Wait.until(() -> history() != null);
        // The document screen records type "PDF" with the item name, the page's file URI and the
        // course id, e.g. "PDF Budget notes file:/…/notes.html 101".
        assertEquals("PDF Budget notes " + page.toURI() + " 101", history());

        // gone.html is never created, so reading it fails; the screen then loads about:blank and
        // hides the loading dialog.
        PdfHtmlAcivity missing = Robolectric.buildActivity(PdfHtmlAcivity.class,
                item(PdfHtmlAcivity.class, new File(folder.getRoot(), "gone.html").toURI().toString())).setup().get();
        WebView missingWeb = missing.findViewById(R.id.web_view);
        Wait.until(() -> "about:blank".equals(shadowOf(missingWeb).getLastLoadedUrl()));
        assertFalse(PdfHtmlAcivity.loadingDialog.isShowing());
        // The back button finishes the screen even after a failed load.
        missing.findViewById(R.id.iv_back).performClick();
        assertTrue(missing.isFinishing());

        // A page the network fails to bring stops the loading too.
        AppTest.serverGone();
        // An https address with the server gone exercises the network failure path, which ends the
        // same way as a missing file.
        PdfHtmlAcivity unreachable = Robolectric.buildActivity(PdfHtmlAcivity.class,
                item(PdfHtmlAcivity.class, "https://media.learnhub.example/files/notes.html")).setup().get();
        WebView unreachableWeb = unreachable.findViewById(R.id.web_view);
        Wait.until(() -> "about:blank".equals(shadowOf(unreachableWeb).getLastLoadedUrl()));
        assertFalse(PdfHtmlAcivity.loadingDialog.isShowing());
    }

    @Test
    public void aWebPageItemIsShownAndRecordedAndItsFilesGoToAViewer() {
        String url = "https://www.learnhub.example/notes/budget";
        WebViewActivty activity = Robolectric.buildActivity(WebViewActivty.class, item(WebViewActivty.class, url)).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("Budget notes", ((TextView) activity.findViewById(R.id.toolbarTitleTV)).getText().toString());
        Wait.until(() -> history() != null);
        // The web page screen records type "8" rather than "PDF", with the page address it loaded.
        assertEquals("8 Budget notes " + url + " 101", history());

        // A PDF opens the page's own address; any other file its download address.
        shadowOf(web).getDownloadListener().onDownloadStart("https://cdn.learnhub.example/budget.pdf", "", "", "application/PDF", 10);
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(web).getDownloadListener().onDownloadStart("https://cdn.learnhub.example/budget.zip", "", "", "application/zip", 10);
        assertEquals("https://cdn.learnhub.example/budget.zip", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPageThatFailsOffersToStartAgain() {
        WebViewActivty activity = Robolectric.buildActivity(WebViewActivty.class,
                item(WebViewActivty.class, "https://www.learnhub.example/down")).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        // The request says it is for the main frame, so the error counts as a failure of the page
        // itself.
        WebResourceRequest request = new WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("https://www.learnhub.example/down"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        // A null error object is passed; only the request is needed to raise the restart dialog.
        shadowOf(web).getWebViewClient().onReceivedError(web, request, (WebResourceError) null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the button click before finishing and the
        // restart are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Starting again means finishing this screen and launching the same screen with the same
        // url extra.
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivty.class.getName(), again.getComponent().getClassName());
        assertEquals("https://www.learnhub.example/down", again.getStringExtra("url"));
    }

    @Test
    public void flashcardsTurnOverAndGoBackACard() {
        // Two cards: each JSON object supplies a front term and a back description.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashcardActivity.class).putExtra("flash_data",
                "[{\"terms\":\"GDP\",\"description\":\"Gross domestic product\"},{\"terms\":\"CPI\",\"description\":\"Consumer price index\"}]");
        FlashcardActivity activity = Robolectric.buildActivity(FlashcardActivity.class, intent).setup().visible().get();
        View card = activity.viewPager.getChildAt(0);
        assertEquals("GDP", ((TextView) card.findViewById(R.id.text_front)).getText().toString());
        assertEquals("Gross domestic product", ((TextView) card.findViewById(R.id.text_back)).getText().toString());

        // frontShowing is static and may be left over from earlier use, so the test records it and
        // checks only that a tap flips it.
        boolean front = app.webview.FlashcardPagerAdapter.frontShowing;
        card.findViewById(R.id.flashCover).performClick();
        assertEquals(!front, app.webview.FlashcardPagerAdapter.frontShowing);

        // On the first card the previous button shows a "first item" toast instead of moving.
        activity.findViewById(R.id.flash_previous).performClick();
        assertEquals("first item", ShadowToast.getTextOfLatestToast());
        // From the second card, previous moves back to index 0.
        activity.viewPager.setCurrentItem(1);
        activity.findViewById(R.id.flash_previous).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }
}
