/*
 * Inflates the current affairs item layout and collects its date, icon and title views into one
 * object. inflate never lets the inflater attach the view, adds it to parent itself only when
 * asked, then checks four required ids in order, throwing a NullPointerException that names the
 * first absent one. root, rootView and parentLayout end up as the same RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;

public final class CurrentAffairItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout parentLayout;

  public CurrentAffairItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull RoundedImageView icon, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.root = root;
    this.title = title;
    this.parentLayout = root;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CurrentAffairItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters from
    // parent while leaving the attach step to the check below.
    View rootView = inflater.inflate(R.layout.current_affair_adapter, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // The icon id is read from another package's R class rather than the app's own.
      id = com.razorpay.R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast before title is checked, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = com.razorpay.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CurrentAffairItemBinding(root, date, icon, layout, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
