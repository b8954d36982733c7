/*
 * Wraps the views of a card list item so callers reach them through typed fields instead of
 * repeated findViewById calls. bind searches the given root for nine required ids in a fixed
 * order, stops at the first one not found and throws a NullPointerException that names it; when
 * all are found it passes them to the constructor. The constructor stores most views under two
 * field names, so each pair, such as countLabel and buyNowBtn, refers to one object, and writing
 * through either name changes the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;

public final class CardListItemBinding {
  /**
   * Outer card of the item; bind passes the same view as card too, so in that case rootView, card,
   * root and parentLayout are one object.
   */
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

  @NonNull
  public final CardView root;

  @NonNull
  public final TextView buyNowBtn;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView mainPrice;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final CardView parentLayout;

  /**
   * Arguments land in differently named fields: bind hands buyNowBtn in as countLabel, courseName
   * as statusLabel, mainPrice as subjectName and offerPrice as title.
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
    this.root = rootView;
    this.buyNowBtn = countLabel;
    this.contentRecycler = list;
    this.courseName = statusLabel;
    this.image = icon;
    this.imageLayout = container;
    this.mainPrice = subjectName;
    this.offerPrice = title;
    this.parentLayout = card;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it is the first required id that
    // was missing; for example, if buy_now_btn is found but content_layout is not, the message
    // names content_layout.
    int id;
    missingId: {
      id = R.id.buy_now_btn;
      TextView buyNowBtn = rootView.findViewById(id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_recycler;
      RecyclerView contentRecycler = rootView.findViewById(id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.course_name;
      TextView courseName = rootView.findViewById(id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.main_price;
      TextView mainPrice = rootView.findViewById(id);
      if (mainPrice == null) {
        break missingId;
      }

      id = R.id.offer_price;
      TextView offerPrice = rootView.findViewById(id);
      if (offerPrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView must itself be a CardView or the cast
      // throws ClassCastException.
      return new CardListItemBinding((CardView) rootView, buyNowBtn, contentLayout,
          contentRecycler, courseName, separator, image, imageLayout, mainPrice, offerPrice,
          (CardView) rootView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
