/*
 * Covers Concept_newActivity for one current-affairs item, id 9301, against the test backend. The
 * item's source URL is pointed at a file in a temporary folder. The page is read, saved in the
 * Html table with the item's modified value, course and tile, and shown in the WebView. The tests
 * check that a saved copy serves offline and while modified stays the same, and that a newer
 * modified value reads the source again. A missing network, source or file must each end in a
 * toast, with nothing shown. The reader's zoom and dark/light buttons are checked against the
 * WebView settings.
 */
package com.myapp.android.courses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.table.HtmlTbale;
import com.myapp.android.room.MyAppRoom;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import testutil.AppTest;
import testutil.Wait;

public class ConceptPageTest extends AppTest {
    /**
     * JUnit deletes the temporary folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The page the concept's source names, kept where the app can read it. */
    private File page(String html) throws Exception {
        // Named after the item id; only its file URI is handed to the backend.
        File file = new File(folder.getRoot(), "9301.html");
        Files.write(file.toPath(), html.getBytes(StandardCharsets.UTF_8));
        // Rewrites the url of the first source listed for 9301 in the backend's meta_sources, so
        // the app reads this file.
        backend.data.getAsJsonObject("meta_sources").getAsJsonArray("9301").get(0).getAsJsonObject()
                .addProperty("url", file.toURI().toString());
        return file;
    }

    /** A current-affairs item's concept page, opened with the extras the list gives it. */
    private static Concept_newActivity open(String modified) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Concept_newActivity.class)
                .putExtra("id", "9301").putExtra("adShow", true).putExtra("name", "Budget 2024: the main points")
                .putExtra("course_id", "701_701").putExtra("modified", modified).putExtra("tile_id", "7001");
        return Robolectric.buildActivity(Concept_newActivity.class, intent).setup().get();
    }

    /** The HTML the page's web view was last given. */
    private static String shown(Concept_newActivity activity) {
        // Null until the activity has called loadData; otherwise the data is decoded from base64
        // into UTF-8 text.
        ShadowWebView.LoadData data = shadowOf(activity.webView).getLastLoadData();
        return data == null ? null : new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static void offline() {
        // A null active network is how these tests simulate having no connection.
        shadowOf(network()).setActiveNetworkInfo(null);
    }

    @Test
    public void thePageIsReadSavedAndShownThenShownOfflineFromTheSavedCopy() throws Exception {
        signIn();
        File file = page("<h1>Budget 2024</h1><p>Income tax slabs change.</p>");
        Concept_newActivity activity = open("1714000000");
        Wait.until(() -> shown(activity) != null);
        assertTrue(shown(activity).contains("Income tax slabs change."));
        assertEquals(View.GONE, activity.nextConceptView.getVisibility());
        assertEquals("Budget 2024: the main points", ((TextView) activity.findViewById(R.id.concept_title)).getText().toString());
        // With adShow true, the ad container's first child must be an AdView.
        assertTrue(((ViewGroup) activity.findViewById(R.id.concept_ad)).getChildAt(0) instanceof AdView);
        // The saved row is looked up by item 9301 and user 1; valid_to must hold the modified
        // extra.
        HtmlTbale saved = MyAppRoom.getInstance().getHtmlDao().getHtml("9301", "1");
        assertEquals("1714000000", saved.getValid_to());
        assertEquals("701_701", saved.getCourse_id());
        assertEquals("7001", saved.getTile_id());

        // Deleting the file and going offline leaves the saved copy as the only way to show the
        // page.
        file.delete();
        offline();
        Concept_newActivity again = open("1714000000");
        Wait.until(() -> shown(again) != null);
        assertTrue(shown(again).contains("Income tax slabs change."));
    }

    @Test
    public void aSavedCopyServesItsOwnRevisionAndANewerRevisionIsReadAgain() throws Exception {
        signIn();
        File file = page("<p>First version</p>");
        Concept_newActivity first = open("1714000000");
        Wait.until(() -> shown(first) != null);
        // The file changes, but the next open passes the same modified value, so the saved first
        // version is expected.
        Files.write(file.toPath(), "<p>Second version</p>".getBytes(StandardCharsets.UTF_8));

        Concept_newActivity same = open("1714000000");
        Wait.until(() -> shown(same) != null);
        assertTrue(shown(same).contains("First version"));

        // The larger modified value makes the saved copy out of date, so the file is read again
        // and the row's valid_to becomes 1714500000.
        Concept_newActivity newer = open("1714500000");
        Wait.until(() -> shown(newer) != null);
        assertTrue(shown(newer).contains("Second version"));
        assertEquals("1714500000", MyAppRoom.getInstance().getHtmlDao().getHtml("9301", "1").getValid_to());
    }

    @Test
    public void withoutASavedCopyOrASourceNothingIsShownAndTheUserIsTold() throws Exception {
        signIn();
        // Kept so the connection can be restored for the two cases that follow.
        NetworkInfo connected = network().getActiveNetworkInfo();
        offline();
        Concept_newActivity offlineFirst = open("1714000000");
        Wait.until(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shown(offlineFirst));

        shadowOf(network()).setActiveNetworkInfo(connected);
        // Removing 9301 from meta_sources leaves the item with no source at all.
        backend.data.getAsJsonObject("meta_sources").remove("9301");
        Concept_newActivity unknown = open("1714000000");
        Wait.until(() -> "No such content".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shown(unknown));

        // A source that can't be read
        JsonObject source = new JsonObject();
        // Points at a file that was never written, so reading it fails.
        source.addProperty("url", new File(folder.getRoot(), "missing.html").toURI().toString());
        JsonArray sources = new JsonArray();
        sources.add(source);
        backend.data.getAsJsonObject("meta_sources").add("9301", sources);
        open("1714000000");
        Wait.until(() -> "The page could not be loaded".equals(ShadowToast.getTextOfLatestToast()));
        // A failed read must save no row.
        assertEquals(null, MyAppRoom.getInstance().getHtmlDao().getHtml("9301", "1"));
    }

    @Test
    public void theReaderZoomsWithinItsBoundsAndSwitchesBetweenDarkAndLight() throws Exception {
        signIn();
        page("<p>Text</p>");
        Concept_newActivity activity = open("1714000000");
        // Three zoom-out clicks must bring the level to 12.
        for (int i = 0; i < 3; i++) activity.findViewById(R.id.zoom_out).performClick();
        assertEquals(12, activity.textZoomLevel);
        // Both asserted pairs fit a text zoom 84 above the level: 12 gives 96, and 54 gives 138.
        assertEquals(96, activity.webView.getSettings().getTextZoom());
        // From 12, 25 clicks end at 54; 42 is not a multiple of 25, so not every click raised the
        // level, and it stopped at 54.
        for (int i = 0; i < 25; i++) activity.findViewById(R.id.zoom_in).performClick();
        assertEquals(54, activity.textZoomLevel);
        assertEquals(138, activity.webView.getSettings().getTextZoom());

        // Dark gives a black page with a white label; light reverses both.
        activity.findViewById(R.id.dark_theme).performClick();
        assertEquals(Color.BLACK, shadowOf(activity.webView).getBackgroundColor());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.nameLabel)).getCurrentTextColor());
        activity.findViewById(R.id.light_theme).performClick();
        assertEquals(Color.WHITE, shadowOf(activity.webView).getBackgroundColor());
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.nameLabel)).getCurrentTextColor());
    }
}
