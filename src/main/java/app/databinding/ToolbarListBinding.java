/*
 * Holds a RecyclerView and a StatusViewBinding for the toolbar area under one RelativeLayout root,
 * all passed in by the caller. root and rootLayout are the same view.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBinding {
    public final StatusViewBinding toolbarContent;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    public ToolbarListBinding(RelativeLayout rootView, StatusViewBinding included,
                              RecyclerView recyclerView) {
        this.toolbarContent = included;
        this.recyclerView = recyclerView;
        this.rootLayout = rootView;
        this.root = rootView;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
