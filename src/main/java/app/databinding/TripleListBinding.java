/*
 * Holds three RecyclerViews, a progress bar and an EmptyStateBinding under one root, as given by
 * the caller. getRoot returns parent.
 */
package app.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class TripleListBinding {
    public final ProgressBar progressBar;
    public final EmptyStateBinding emptyState;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    /**
     * firstList is earnedList, secondList is nextList and thirdList is anticipatedList. All three
     * share a type, so swapped arguments still compile.
     */
    public TripleListBinding(RelativeLayout parent,
                                     ProgressBar loader, EmptyStateBinding included, RecyclerView earnedList,
                                     RecyclerView nextList,
                                     RecyclerView anticipatedList) {
        this.progressBar = loader;
        this.emptyState = included;
        this.firstList = earnedList;
        this.secondList = nextList;
        this.thirdList = anticipatedList;
        this.rootLayout = parent;
        this.root = parent;
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
