/*
 * Holds a swipe-to-refresh list built by the caller. The root SwipeRefreshLayout is kept as both
 * refresh and root, and the empty-state binding as both emptyView and noDataFoundLayout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding {
    @NonNull public final SwipeRefreshLayout refresh;
    @NonNull public final RecyclerView list;
    @NonNull public final EmptyStateBinding emptyView;
    @NonNull public final SwipeRefreshLayout swipeContainer;
    @NonNull public final SwipeRefreshLayout root;
    @NonNull public final EmptyStateBinding noDataFoundLayout;

    public RefreshListBinding(@NonNull SwipeRefreshLayout root,
            @NonNull RecyclerView list,
            @NonNull EmptyStateBinding emptyContainer,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.refresh = root;
        this.list = list;
        this.emptyView = emptyContainer;
        // swipeContainer keeps the separate refreshLayout argument, so it is not necessarily the
        // same object as refresh or root.
        this.swipeContainer = refreshLayout;
        this.root = root;
        this.noDataFoundLayout = emptyContainer;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
