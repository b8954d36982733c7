/*
 * Wraps the RelativeLayout root of include_header: bind checks for null, casts, and stores the
 * root, with no child lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the include_header layout; only its root is used.
 */
public final class IncludeHeaderBinding {
  @NonNull
  public final RelativeLayout root;

  public IncludeHeaderBinding(@NonNull RelativeLayout rootView) {
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeHeaderBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is not enforced at run time. A root of another
    // class fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeHeaderBinding((RelativeLayout) rootView);
  }
}
