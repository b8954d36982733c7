/*
 * Holds the views of the admob_adapter layout, whose root LinearLayout also serves as the content
 * layout. inflate builds the view, adds it to the parent only when asked, and passes it to bind,
 * which wraps the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class AdmobAdapterBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout root;

  public AdmobAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.root = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdmobAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, so bind always receives the LinearLayout even when it is added to the parent
    // just below.
    View root = inflater.inflate(R.layout.admob_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static AdmobAdapterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup here: the content layout is the root itself, so both fields refer to
    // one view, and the cast throws ClassCastException if the layout root is not a LinearLayout.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new AdmobAdapterBinding((LinearLayout) rootView, contentLayout);
  }
}
