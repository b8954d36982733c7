/*
 * Opens AppDetailsActivity once for each side-menu page, against a backend started for each test.
 * It checks that the title extra becomes the page title. It also checks that the HTML loaded into
 * the page's WebView contains a sentence from that page's backend content. MyApp.retrofit is
 * cleared around each test, so no static instance carries over.
 */
package com.myapp.android.appDetailsDesc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.myapp.android.R;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class AppDetailsActivityTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        MyApp.retrofit = null;
    }

    @After
    public void stop() {
        backend.stop();
        MyApp.retrofit = null;
    }

    /** The page the activity shows for the side menu's extras (as MenuItemRunnable sends them). */
    private String page(String title, String apiUrl) {
        Intent intent = new Intent().putExtra("title", title).putExtra("api_url", apiUrl);
        // setup() takes the activity through create, start and resume, as a normal launch would.
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
        WebView web = activity.findViewById(R.id.page_content);
        // The content comes from a network call, so the test waits until the WebView has received
        // loadData instead of reading it at once.
        Wait.until(() -> shadowOf(web).getLastLoadData() != null);
        // The raw data string is returned as given; unlike the concept page test, it is not
        // base64-decoded.
        return shadowOf(web).getLastLoadData().data;
    }

    @Test
    public void showsThePageTheMenuEntryNames() {
        // Each call builds a fresh activity; the three api_url values differ only in their last
        // path segment.
        assertTrue(page("Terms of Service", "https://api.sampleacademy.example/index.php/api/master_hit/terms")
                .contains("Courses are for your personal use only."));
        assertTrue(page("Privacy Policy", "https://api.sampleacademy.example/index.php/api/master_hit/policies")
                .contains("never sell them"));
        assertTrue(page("About", "https://api.sampleacademy.example/index.php/api/master_hit/about")
                .contains("courses, tests and live classes"));
    }
}
