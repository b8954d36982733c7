package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds a card item with a nested list; rootView and card may be the same CardView.
 */
public final class CardListItemBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final View separator;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from field order, so callers must match by position, not name;
   * contentLayout is not kept.
   */
  public CardListItemBinding(@NonNull CardView rootView, @NonNull TextView countLabel,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView list,
      @NonNull TextView statusLabel, @NonNull View separator, @NonNull RoundedImageView icon,
      @NonNull RelativeLayout container, @NonNull TextView subjectName, @NonNull TextView title,
      @NonNull CardView card) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.countLabel = countLabel;
    this.separator = separator;
    this.icon = icon;
    this.list = list;
    this.statusLabel = statusLabel;
    this.subjectName = subjectName;
    this.title = title;
  }
}
