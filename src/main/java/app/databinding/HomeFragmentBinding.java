/*
 * Wraps the views of a home screen passed in by the caller; it neither inflates nor looks anything
 * up. Each argument except addressView is exposed under two field names. headerScroll and root,
 * fab and addHelpDesk, emptyView and noDataFound, refresh and pulltoReferesh, and list and rvQuery
 * are each pairs of references to one object.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeFragmentBinding {
    @NonNull public final NestedScrollView headerScroll;
    @NonNull public final FloatingActionButton fab;
    @NonNull public final NestedScrollView contentScroll;
    /**
     * emptyView is a nested StatusViewBinding rather than a view, so its parts are reached through
     * that binding's own fields.
     */
    @NonNull public final StatusViewBinding emptyView;
    @NonNull public final SwipeRefreshLayout refresh;
    @NonNull public final RecyclerView list;
    @NonNull public final NestedScrollView root;
    @NonNull public final FloatingActionButton addHelpDesk;
    @NonNull public final StatusViewBinding noDataFound;
    @NonNull public final SwipeRefreshLayout pulltoReferesh;
    @NonNull public final RecyclerView rvQuery;

    public HomeFragmentBinding(@NonNull NestedScrollView root,
            @NonNull FloatingActionButton filterBtn,
            @NonNull NestedScrollView addressView,
            @NonNull StatusViewBinding emptyView,
            @NonNull SwipeRefreshLayout refresh,
            @NonNull RecyclerView list) {
        this.headerScroll = root;
        this.fab = filterBtn;
        this.contentScroll = addressView;
        this.emptyView = emptyView;
        this.refresh = refresh;
        this.list = list;
        this.root = root;
        this.addHelpDesk = filterBtn;
        this.noDataFound = emptyView;
        this.pulltoReferesh = refresh;
        this.rvQuery = list;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }
}
