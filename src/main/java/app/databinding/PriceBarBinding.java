/*
 * Wraps an already inflated price bar; it has no inflate method, so callers pass in a view from
 * elsewhere. bind checks seven required ids in a fixed order and throws a NullPointerException
 * naming the first one that is absent. The root RelativeLayout is not looked up by id but cast,
 * and it ends up in both root and rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public final class PriceBarBinding {
  @NonNull
  public final Button addLibrary;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView mrpCutText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button purchaseNow;

  @NonNull
  public final RelativeLayout root;

  /**
   * The GST text and notes list are required to exist but are not kept as fields.
   */
  public PriceBarBinding(@NonNull RelativeLayout rootView, @NonNull Button addLibrary,
      @NonNull TextView gstText, @NonNull RelativeLayout rootLayout,
      @NonNull TextView mrpCutText, @NonNull RecyclerView notesRecyclerView,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceText,
      @NonNull Button purchaseNow) {
    this.addLibrary = addLibrary;
    this.rootLayout = rootLayout;
    this.mrpCutText = mrpCutText;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.purchaseNow = purchaseNow;
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PriceBarBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = R.id.add_library;
      Button addLibrary = rootView.findViewById(id);
      if (addLibrary == null) {
        break missingId;
      }

      id = R.id.gst_text;
      TextView gstText = rootView.findViewById(id);
      if (gstText == null) {
        break missingId;
      }

      // The root itself is the layout, so there is no id check; the cast sits after the gst_text
      // lookup, so a missing gst_text is reported before a root of the wrong type would fail with
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.mrpCutTV;
      TextView mrpCutText = rootView.findViewById(id);
      if (mrpCutText == null) {
        break missingId;
      }

      id = R.id.notes_recycler_view;
      RecyclerView notesRecyclerView = rootView.findViewById(id);
      if (notesRecyclerView == null) {
        break missingId;
      }

      id = R.id.priceLL;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.purchase_now;
      Button purchaseNow = rootView.findViewById(id);
      if (purchaseNow == null) {
        break missingId;
      }

      // rootLayout is passed twice, as the root view and as the rootLayout argument, so the root
      // and rootLayout fields point at the same view.
      return new PriceBarBinding(rootLayout, addLibrary, gstText, rootLayout,
          mrpCutText, notesRecyclerView, priceLayout, priceText, purchaseNow);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null; if priceLL
    // is absent, the first four lookups pass and the message names priceLL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
