/*
 * Holds typed references to a list layout rooted at a SwipeRefreshLayout, supplied through the
 * constructor, including an included layout wrapped in a NoDataFoundBinding. The root is kept as
 * both rootView and root. refreshLayout is a separate argument of the same type, so whether it is
 * the same view as the root depends on the caller. Other fields take their same-named arguments.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeListBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final TextView totalRewards;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final NoDataFoundBinding dataFoundLayout;

    @NonNull
    public final SwipeRefreshLayout root;

    /**
     * rootView and refreshLayout share a type, so passing them in the wrong order compiles but
     * swaps the two fields.
     */
    public SwipeListBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull TextView textView5,
            @NonNull ImageView button, @NonNull TextView totalRewards,
            @NonNull ProgressBar progressBar, @NonNull NoDataFoundBinding dataFoundLayout,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textView8,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.totalRewards = totalRewards;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.dataFoundLayout = dataFoundLayout;
        this.root = rootView;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
