/*
 * Bridges a SwipeRefreshLayout pull gesture to the suggested-videos screen by forwarding each
 * refresh request to the activity it was built with.
 */
package app.liveclass.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.liveClass.activity.SuggestedVideosActivity;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SuggestedVideosActivity activity;

    public SwipeRefreshListener(SuggestedVideosActivity suggestedVideosActivity) {
        this.activity = suggestedVideosActivity;
    }

    @Override
    public final void onRefresh() {
        SuggestedVideosActivity suggestedVideosActivity = this.activity;
        // The reload itself is left wholly to the activity.
        suggestedVideosActivity.refreshVideos();
    }
}
