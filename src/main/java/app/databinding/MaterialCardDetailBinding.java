/*
 * Holds typed references to a card layout rooted at a MaterialCardView, with the views passed in
 * by the caller. The constructor takes image before imgDrawable, which is the reverse of the field
 * order, so a caller must pass the RoundedImageView second and the plain ImageView third. title,
 * pubDate and price keep their same-named arguments, and the root is kept as both rootView and
 * root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MaterialCardDetailBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView imgDrawable;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView pubDate;

    @NonNull
    public final TextView price;

    @NonNull
    public final MaterialCardView root;

    public MaterialCardDetailBinding(@NonNull MaterialCardView rootView,
            @NonNull RoundedImageView image,
            @NonNull ImageView imgDrawable, @NonNull MaterialCardView cardView2,
            @NonNull TextView title, @NonNull TextView pubDate,
            @NonNull TextView price, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.image = image;
        this.imgDrawable = imgDrawable;
        this.title = title;
        this.pubDate = pubDate;
        this.price = price;
        this.root = rootView;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }
}
