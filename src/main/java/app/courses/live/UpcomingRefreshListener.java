/*
 * Keeps the UpcomingClassesFragment passed to its constructor and calls its loadFirstPage whenever
 * the user pulls to refresh; it does no other work.
 */
package app.courses.live;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh listener that forwards refresh gestures to UpcomingClassesFragment.loadFirstPage.
 */
public final class UpcomingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UpcomingClassesFragment fragment;

    public UpcomingRefreshListener(UpcomingClassesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // A null fragment makes this check throw, so loadFirstPage is never reached.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadFirstPage();
    }
}
