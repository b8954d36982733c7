package app.courses.live;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh listener that reloads LiveClassesFragment from page one.
 */
public final class LiveClassRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final /* synthetic */ LiveClassesFragment $tmp0;

    public /* synthetic */ LiveClassRefreshListener(LiveClassesFragment liveClassesFragment) {
        this.$tmp0 = liveClassesFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        LiveClassesFragment fragment = this.$tmp0;
        // This local is never read; it only touches the fragment's constant.
        int state = LiveClassesFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refreshData();
    }
}
