/*
 * Holds a list screen with a SwipeRefreshLayout, a RecyclerView, a progress bar, a refresh icon
 * and an EmptyStateBinding for the empty case, all passed in by the caller. getRoot returns
 * parentLayout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListBinding {
    public final ProgressBar progressBar;
    public final ImageView emptyImage;
    public final EmptyStateBinding emptyState;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    /**
     * emptyImage takes refreshIcon and progressBar takes progressLoader. emptyState is the
     * EmptyStateBinding argument, not either of the RelativeLayout arguments.
     */
    public SwipeRefreshListBinding(RelativeLayout parentLayout, RelativeLayout noDataLayout,
                                   ProgressBar progressLoader, ImageView refreshIcon, RelativeLayout noDataContainer,
                                   EmptyStateBinding emptyState, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                                   TextView recyclerViewTV) {
        this.progressBar = progressLoader;
        this.emptyImage = refreshIcon;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.rootLayout = parentLayout;
        this.root = parentLayout;
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
