/*
 * Forwards each pull-to-refresh gesture to CompletedClassesFragment.refreshData. Online,
 * refreshData restarts paging; offline, it stops the spinner and shows a toast.
 */
package app.courses.live;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh listener that reloads CompletedClassesFragment from page one.
 */
public final class CompletedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CompletedClassesFragment fragment;

    public CompletedRefreshListener(CompletedClassesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // A null fragment fails this check before refreshData is called.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refreshData();
    }
}
