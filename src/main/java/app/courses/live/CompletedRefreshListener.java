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
        CompletedClassesFragment fragment = this.fragment;
        // This local is never read; it only touches the fragment's constant.
        int state = CompletedClassesFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refreshData();
    }
}
