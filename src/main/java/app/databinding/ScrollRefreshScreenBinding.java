/*
 * Holds the views of a screen with a back icon, a scrollable list area, a progress bar, a
 * swipe-to-refresh container and an empty-state section. It offers only a constructor and getRoot,
 * so callers find and pass every view themselves.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScrollRefreshScreenBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final NoDataFoundBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout root;

  /**
   * The root field is set from rootView rather than from the separate root argument, so getRoot
   * returns the first argument.
   */
  public ScrollRefreshScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull RelativeLayout root,
      @NonNull NestedScrollView scrollView, @NonNull NoDataFoundBinding emptyState,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
