package app.courses.live;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh listener that forwards refresh gestures to LiveClassesFragment.loadFirstPage.
 */
public final class LiveClassesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final /* synthetic */ LiveClassesFragment $tmp0;

    public /* synthetic */ LiveClassesRefreshListener(LiveClassesFragment liveClassesFragment2) {
        this.$tmp0 = liveClassesFragment2;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        LiveClassesFragment fragment = this.$tmp0;
        // This local is unused.
        int state = LiveClassesFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadFirstPage();
    }
}
