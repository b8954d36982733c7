/*
 * Calls loadFirstPage on the fragment given at construction for every pull gesture. loadFirstPage
 * itself decides between reloading and the offline toast.
 */
package app.courses.live;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh listener that forwards refresh gestures to LiveClassesFragment.loadFirstPage.
 */
public final class LiveClassesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveClassesFragment fragment;

    public LiveClassesRefreshListener(LiveClassesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // The stored fragment is checked for null on each refresh, before the call.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadFirstPage();
    }
}
