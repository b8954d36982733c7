/*
 * Inflates the download subject item layout and exposes its course name and card. inflate adds the
 * view to parent only when attachToParent is true, checks that course_name and icon exist, and
 * throws a NullPointerException naming whichever is missing first. root, rootView, card and
 * parentLayout are all the same MaterialCardView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;

public final class DownloadSubjectItemBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView parentLayout;

  /**
   * The root argument fills root, card and parentLayout, while rootView is stored separately;
   * inflate passes the same view for both.
   */
  public DownloadSubjectItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView courseName, @NonNull RoundedImageView icon,
      @NonNull MaterialCardView root) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.root = root;
    this.card = root;
    this.parentLayout = root;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static DownloadSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.download_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      id = R.id.course_name;
      TextView courseName = rootView.findViewById(id);
      if (courseName == null) {
        break missingId;
      }

      id = com.razorpay.R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Reached only after both lookups pass; the cast throws ClassCastException if the layout's
      // root is not a MaterialCardView.
      MaterialCardView root = (MaterialCardView) rootView;

      return new DownloadSubjectItemBinding(root, courseName, icon, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
