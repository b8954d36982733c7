/*
 * Holds typed references to a card item rooted at a RelativeLayout, supplied by the caller. card,
 * title, source, image, price and date keep their same-named arguments, and the root is kept as
 * both rootView and root, which getRoot returns.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedCardItemBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout card;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView source;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView date;

    @NonNull
    public final RelativeLayout root;

    /**
     * title, source and text are adjacent TextView parameters, as are price and date. A swapped
     * argument compiles and shows its text in the wrong view.
     */
    public RoundedCardItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout card,
            @NonNull TextView title, @NonNull TextView source,
            @NonNull TextView text, @NonNull RoundedImageView image,
            @NonNull RelativeLayout offPriceLayout,
            @NonNull TextView price, @NonNull TextView date, @NonNull ImageView wishlist,
            @NonNull LinearLayout wishlistLayout) {
        this.rootView = rootView;
        this.card = card;
        this.title = title;
        this.source = source;
        this.image = image;
        this.price = price;
        this.date = date;
        this.root = rootView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
