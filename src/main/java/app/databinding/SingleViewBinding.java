/*
 * Holds a single RelativeLayout under both rootView and root, and getRoot returns that same view.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SingleViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  public SingleViewBinding(@NonNull RelativeLayout rootView,
      @Nullable NoDataFoundBinding emptyState) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
