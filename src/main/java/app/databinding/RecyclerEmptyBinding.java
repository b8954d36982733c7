/*
 * Pairs a RecyclerView with an EmptyStateBinding under one root layout, all passed in by the
 * caller. getRoot returns the rootof argument, which is also stored in rootLayout.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerEmptyBinding {
    public final EmptyStateBinding emptyState;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    public RecyclerEmptyBinding(RelativeLayout rootof, EmptyStateBinding included, RecyclerView recyclerView) {
        this.emptyState = included;
        this.recyclerView = recyclerView;
        this.rootLayout = rootof;
        this.root = rootof;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
