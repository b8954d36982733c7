/*
 * Handles a swipe-to-refresh on the concept screen: with a network it asks requestHelper to call
 * the meta source endpoint, otherwise it stops the spinner and shows a short message.
 */
package app.courses.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.myapp.android.courses.activity.Concept_newActivity;

import app.util.AppUtils;

import java.util.Objects;

public final class ConceptRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Concept_newActivity activity;

    @Override
    public final void onRefresh() {
        Concept_newActivity concept_newActivity = activity;
        Objects.requireNonNull(concept_newActivity);
        if (AppUtils.isNetworkAvailable(concept_newActivity)) {
            // The spinner is left running here; only the offline branch below turns it off.
            concept_newActivity.requestHelper.callApi("https://api.learning-portal.example/index.php/api/meta_distributer/on_request_meta_source", "", false, false);
            return;
        }
        concept_newActivity.swipeRefreshLayout.setRefreshing(false);
        // -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(concept_newActivity.webView, "No Internet Connection", -1).show();
    }

    public ConceptRefreshListener(Concept_newActivity activity) {
        this.activity = activity;
    }
}
