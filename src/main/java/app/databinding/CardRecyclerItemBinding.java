/*
 * Wraps the views of a card that holds a nested RecyclerView, giving callers typed fields in place
 * of findViewById. bind looks up ten required ids in a fixed order and throws a
 * NullPointerException naming the first one missing; otherwise it builds the binding with the root
 * view used both as the root and as card. Several fields are second names for one view: titleText
 * is courseName, subtitle is subject, labelOne is title, labelTwo is label, footerCard is card and
 * root is rootView.
 */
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
import com.myapp.android.R;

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

  @NonNull
  public final CardView root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final CardView footerCard;

  /**
   * bind passes titleText as courseName, subtitle as subject, labelOne as title and labelTwo as
   * label, which is why each pair of fields below names one view.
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
    this.root = rootView;
    this.titleText = courseName;
    this.subtitle = subject;
    this.labelOne = title;
    this.labelTwo = label;
    this.footerCard = card;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardRecyclerItemBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that failed, which the exception message then reports;
    // views found before it are dropped.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.accent_bar;
      View accentBar = rootView.findViewById(id);
      if (accentBar == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = rootView.findViewById(id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = rootView.findViewById(id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to CardView throws ClassCastException
      // if the root is some other view type.
      return new CardRecyclerItemBinding((CardView) rootView, titleText, container,
          headerContainer, recyclerView, subtitle, accentBar, icon, labelOne, labelTwo,
          (CardView) rootView, headerIcon);
    }
    // Resolves the numeric id to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
