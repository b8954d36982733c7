package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds two nested cards with an icon and label; unlike the others it keeps no separate rootView
 * field.
 */
public final class DualCardBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialCardView innerCard;

  @NonNull
  public final TextView label;

  public DualCardBinding(@NonNull MaterialCardView card, @NonNull MaterialCardView innerCard,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.card = card;
    this.innerCard = innerCard;
    this.icon = icon;
    this.label = label;
  }
}
