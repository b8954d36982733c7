package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds a card with a header and nested list; rootView and card may be the same CardView.
 */
public final class CardRecyclerItemBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final View accentBar;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView title;

  /**
   * container, headerContainer and headerIcon are accepted but not kept; arguments are positional.
   */
  public CardRecyclerItemBinding(@NonNull CardView rootView, @NonNull TextView courseName,
      @NonNull RelativeLayout container, @NonNull ConstraintLayout headerContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView subject, @NonNull View accentBar,
      @NonNull RoundedImageView icon, @NonNull TextView title, @NonNull TextView label,
      @NonNull CardView card, @NonNull ImageView headerIcon) {
    this.rootView = rootView;
    this.accentBar = accentBar;
    this.card = card;
    this.courseName = courseName;
    this.icon = icon;
    this.label = label;
    this.recyclerView = recyclerView;
    this.subject = subject;
    this.title = title;
  }
}
