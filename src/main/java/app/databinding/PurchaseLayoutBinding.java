/*
 * Binds the purchase_layout bar. bind resolves five children inside a labeled block, setting id
 * before each lookup so that the throw after the block names the first missing one. It then passes
 * them, with the root, to the public constructor. The root is passed twice, once as root and once
 * as mainBuyNow.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/**
 * Binding for the purchase_layout bar included in activity_sub_cat; its root is mainBuyNow.
 */
public final class PurchaseLayoutBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button addLibrary;

  @NonNull
  public final TextView finalPrice;

  @NonNull
  public final RelativeLayout mainBuyNow;

  @NonNull
  public final LinearLayout priceDetail;

  @NonNull
  public final Button purchaseNow;

  @NonNull
  public final TextView strikePrice;

  /**
   * Stores its arguments without checks. Through bind, mainBuyNow is always the root, but direct
   * callers choose it themselves.
   */
  public PurchaseLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button addLibrary,
      @NonNull TextView finalPrice, @NonNull RelativeLayout mainBuyNow,
      @NonNull LinearLayout priceDetail, @NonNull Button purchaseNow,
      @NonNull TextView strikePrice) {
    this.root = rootView;
    this.addLibrary = addLibrary;
    this.finalPrice = finalPrice;
    this.mainBuyNow = mainBuyNow;
    this.priceDetail = priceDetail;
    this.purchaseNow = purchaseNow;
    this.strikePrice = strikePrice;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PurchaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and lands on the throw. For example, with
    // price_detail absent, id holds R.id.price_detail and the message ends with its resource name.
    missingId: {
      id = R.id.add_library;
      Button addLibrary = rootView.findViewById(id);
      if (addLibrary == null) {
        break missingId;
      }

      id = R.id.final_price;
      TextView finalPrice = rootView.findViewById(id);
      if (finalPrice == null) {
        break missingId;
      }

      id = R.id.price_detail;
      LinearLayout priceDetail = rootView.findViewById(id);
      if (priceDetail == null) {
        break missingId;
      }

      id = R.id.purchase_now;
      Button purchaseNow = rootView.findViewById(id);
      if (purchaseNow == null) {
        break missingId;
      }

      id = R.id.strike_price;
      TextView strikePrice = rootView.findViewById(id);
      if (strikePrice == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root of another class throws
      // ClassCastException rather than a missing-view error.
      return new PurchaseLayoutBinding((RelativeLayout) rootView, addLibrary, finalPrice,
          (RelativeLayout) rootView, priceDetail, purchaseNow, strikePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
