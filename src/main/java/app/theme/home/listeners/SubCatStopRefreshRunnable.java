/*
 * Turns off the fragment's refresh spinner if it is still spinning, so it can be posted to run
 * once loading finishes.
 */
package app.theme.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.theme.fragment.SubCatCourseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubCatStopRefreshRunnable implements Runnable {
    public final SubCatCourseFragment fragment;

    @Override
    public final void run() {
        SubCatCourseFragment fragment = this.fragment;
        SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
        // A null swipeRefresh raises Kotlin's uninitialized-property error rather than skipping
        // quietly.
        if (swipeRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    public SubCatStopRefreshRunnable(SubCatCourseFragment fragment) {
        this.fragment = fragment;
    }
}
