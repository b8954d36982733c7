/*
 * Holds a status card's root, card, profile icon and subject name for callers that find these
 * views themselves and pass them to the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class StatusCardBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final MaterialCardView root;

  /**
   * root is set from rootView, so getRoot returns the first argument even if a different card is
   * passed as card.
   */
  public StatusCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView subjectName,
      @NonNull ImageView profileIcon, @NonNull RoundedImageView rank,
      @NonNull MaterialCardView card, @NonNull LinearLayout subjectRank) {
    this.rootView = rootView;
    this.card = card;
    this.profileIcon = profileIcon;
    this.subjectName = subjectName;
    this.root = rootView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }
}
