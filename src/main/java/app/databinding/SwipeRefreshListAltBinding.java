/*
 * Holds a swipe-to-refresh list screen: a progress bar, a refresh image, a RecyclerView, a
 * SwipeRefreshLayout and an EmptyStateBinding, all supplied by the caller. root and rootLayout
 * share the parent layout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListAltBinding {
    public final ProgressBar progressBar;
    public final ImageView emptyImage;
    public final EmptyStateBinding emptyState;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    /**
     * The emptyState field stores the included EmptyStateBinding, not the RelativeLayout parameter
     * of the same name. emptyImage is refreshButton and progressBar is progressLoader.
     */
    public SwipeRefreshListAltBinding(RelativeLayout parent, RelativeLayout constraint, ProgressBar progressLoader, ImageView refreshButton,
                                      RelativeLayout emptyState,
                                      EmptyStateBinding included, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                                      TextView recyclerViewTV) {
        this.progressBar = progressLoader;
        this.emptyImage = refreshButton;
        this.emptyState = included;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.rootLayout = parent;
        this.root = parent;
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
