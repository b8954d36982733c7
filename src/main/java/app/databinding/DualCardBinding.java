/*
 * Binds a card layout with an inner card, an icon and a label. inflate creates the view without
 * attaching it, optionally adds it to parent, and delegates to bind, which checks three required
 * ids in order and throws a NullPointerException naming the first one not found. card and root
 * refer to the same outer MaterialCardView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.myapp.android.R;

public final class DualCardBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialCardView innerCard;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialCardView root;

  public DualCardBinding(@NonNull MaterialCardView card, @NonNull MaterialCardView innerCard,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.card = card;
    this.innerCard = innerCard;
    this.icon = icon;
    this.label = label;
    this.root = card;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on parent.
   */
  @NonNull
  public static DualCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dual_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after the optional attach, so a missing id throws with the view already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static DualCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inner_card;
      MaterialCardView innerCard = rootView.findViewById(id);
      if (innerCard == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new DualCardBinding((MaterialCardView) rootView, innerCard, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
