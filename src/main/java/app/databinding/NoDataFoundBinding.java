/*
 * Binds the no_data_found empty-state layout and its nested StatusViewBinding. bind looks up six
 * children in a fixed order inside a labeled block. Each miss breaks out while id still holds the
 * id just tried, and the code after the block turns that into a NullPointerException naming the
 * view. When all six are present, the public constructor stores them and fills the alias fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/**
 * Binding for the no_data_found layout, the same views as EmptyStateBinding. messageText,
 * message and descriptionText are the desc text; container is the noDataFoundLL layout.
 */
public final class NoDataFoundBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout noDataFoundLL;

  @NonNull
  public final RelativeLayout noDataFoundRL;

  @NonNull
  public final StatusViewBinding noNotificationYet;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView descriptionText;

  /**
   * Does no lookup or check, so callers that build it directly must supply valid views. Every
   * alias is filled from desc or noDataFoundLL here, so setting text on any desc alias changes the
   * same TextView.
   */
  public NoDataFoundBinding(@NonNull RelativeLayout rootView, @NonNull Button backBtn,
      @NonNull TextView desc, @NonNull ImageView image, @NonNull TextView noData,
      @NonNull RelativeLayout noDataFoundLL, @NonNull RelativeLayout noDataFoundRL,
      @NonNull StatusViewBinding noNotificationYet) {
    this.root = rootView;
    this.backBtn = backBtn;
    this.desc = desc;
    this.image = image;
    this.noData = noData;
    this.noDataFoundLL = noDataFoundLL;
    // Takes whatever the caller passes. bind passes the root itself, so there noDataFoundRL and
    // root are one RelativeLayout.
    this.noDataFoundRL = noDataFoundRL;
    this.noNotificationYet = noNotificationYet;
    this.messageText = desc;
    this.message = desc;
    this.container = noDataFoundLL;
    this.descriptionText = desc;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoDataFoundBinding bind(@NonNull View rootView) {
    int id;
    // A break is the only way to reach the throw after this block, and a full pass ends in return.
    // For example, if R.id.image is absent, id equals R.id.image at the break and the message ends
    // with that resource's name.
    missingId: {
      id = R.id.backBtn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataFoundLL;
      RelativeLayout noDataFoundLL = rootView.findViewById(id);
      if (noDataFoundLL == null) {
        break missingId;
      }

      id = R.id.noNotificationYet;
      View noNotificationYet = rootView.findViewById(id);
      if (noNotificationYet == null) {
        break missingId;
      }
      // The included view reaches StatusViewBinding.bind only after it was found, so a missing
      // include is reported here under noNotificationYet.
      StatusViewBinding binding_noNotificationYet = StatusViewBinding.bind(noNotificationYet);

      return new NoDataFoundBinding((RelativeLayout) rootView, backBtn, desc, image, noData,
          noDataFoundLL, (RelativeLayout) rootView, binding_noNotificationYet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
