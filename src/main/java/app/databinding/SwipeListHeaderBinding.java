/*
 * Holds typed references to a list screen rooted at a RelativeLayout, with a back button, progress
 * bar, SwipeRefreshLayout and RecyclerView, all given by the caller. fragmentProductNoData is a
 * NoDataFoundBinding, so the included layout is reached through that object rather than as a View.
 * Every field except root takes its same-named argument, and root is a second name for rootView.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeListHeaderBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final NoDataFoundBinding fragmentProductNoData;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout root;

    /**
     * Arguments are positional. The included layout must be passed as its already built
     * NoDataFoundBinding, not as a view.
     */
    public SwipeListHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backBtn, @NonNull LinearLayout linearLayout,
            @NonNull NoDataFoundBinding fragmentProductNoData, @NonNull ProgressBar progressBar,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView5) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.fragmentProductNoData = fragmentProductNoData;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.root = rootView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
