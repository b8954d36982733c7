/*
 * Inflates the welcome popup layout with no parent and returns its cancel button and animated
 * image view in typed fields. inflate checks btnCancel and imageView in that order and throws a
 * NullPointerException naming the first one missing; root and rootView are the same
 * RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.myapp.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class WelcomePopupBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final GifImageView imageView;

  @NonNull
  public final RelativeLayout root;

  public WelcomePopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
      @NonNull GifImageView imageView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imageView = imageView;
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelcomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached and the root's layout attributes are not turned into
    // layout parameters, so the caller places the view.
    View rootView = inflater.inflate(R.layout.welcomepopup, null, false);
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The image must be a GifImageView; a plain ImageView under this id would throw
      // ClassCastException on assignment.
      GifImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new WelcomePopupBinding((RelativeLayout) rootView, btnCancel, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
