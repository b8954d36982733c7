/*
 * Editor-action handler for SearchActivity's search field that asks its courseFetcher to call the
 * course list API.
 */
package app.courses.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.myapp.android.courses.activity.SearchActivity;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchActivity searchActivity = this.activity;
        Objects.requireNonNull(searchActivity);
        // Any editor action other than "unspecified" starts the search
        if ((i & 255) != 0) {
            searchActivity.courseFetcher.callApi("https://api.learnportal.example/index.php/api/course/get_courses", "", true, false);
            // Returning true marks the action handled; false lets the default handling run.
            return true;
        }
        return false;
    }
}
