/*
 * Opens a web search for the stored query inside the app's WebFragActivity, passing the page title
 * and URL as intent extras and then asking the activity to rebuild its options menu.
 */
package app.courses.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.courses.activity.WebFragActivity;

import app.util.AppUtils;

import java.util.Objects;

public final class GoogleSearchRunnable implements Runnable {
    public final Concept_newActivity activity;
    public final String query;

    @Override
    public final void run() {
        AppCompatActivity t = activity;
        Objects.requireNonNull(t);
        // Uri.encode escapes the query so it fits in a URL; for example "cell wall" becomes
        // "cell%20wall".
        String s = "https://www.google.com/search?q=" + Uri.encode(query);
        Intent intent = new Intent(t, WebFragActivity.class);
        intent.putExtra("title", "Web Search");
        intent.putExtra("url", s);
        AppUtils.launchActivity(intent, t);
        t.invalidateOptionsMenu();
    }

    public GoogleSearchRunnable(Concept_newActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }
}
