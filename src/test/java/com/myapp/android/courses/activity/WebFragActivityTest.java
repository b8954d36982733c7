/*
 * Robolectric tests for WebFragActivity, opened with a title, a URL and a "from" extra. They check
 * the toolbar title, the URL the WebView loaded and both back buttons, once online and once with
 * no active network. The offline test sets the active network to null before open runs, so the
 * choice between loading the page and showing the includedBar note happens during creation.
 */
package com.myapp.android.courses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.myapp.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebFragActivityTest {
    /**
     * Both tests build the same intent; setup runs creation, so the checks see the state right
     * after the screen opens.
     */
    private static WebFragActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebFragActivity.class)
                .putExtra("title", "Exam calendar").putExtra("url", "https://www.learnhub.example/calendar").putExtra("from", "noti");
        return Robolectric.buildActivity(WebFragActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheUrlsPageUnderItsTitleAndBackLeavesIt() {
        WebFragActivity activity = open();
        assertEquals("Exam calendar", ((TextView) activity.findViewById(R.id.toolbarTitleTV)).getText().toString());
        // The shadow WebView keeps the last URL passed to loadUrl.
        assertEquals("https://www.learnhub.example/calendar", shadowOf(activity.binding.webView).getLastLoadedUrl());
        // When online, the includedBar note stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.includedBar).getVisibility());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineANoteTakesThePagesPlace() {
        // With no active network, the screen must skip loading and show the note in its place.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        WebFragActivity activity = open();
        // Null here means loadUrl was never called.
        assertNull(shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.includedBar).getVisibility());
        assertEquals("No internet connection", ((TextView) activity.findViewById(R.id.desc)).getText().toString());
        // The note's own back button also closes the screen.
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
