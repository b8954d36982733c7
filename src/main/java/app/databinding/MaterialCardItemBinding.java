/*
 * Holds typed references to a card item rooted at a MaterialCardView, handed in through the
 * constructor. image, title and date keep the views passed for them, and the root is stored as
 * both rootView and root. In the argument list, title comes before cardView2 and date comes after
 * it, so callers must keep that order.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MaterialCardItemBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView date;

    @NonNull
    public final MaterialCardView root;

    public MaterialCardItemBinding(@NonNull MaterialCardView rootView,
            @NonNull RoundedImageView image,
            @NonNull TextView title, @NonNull MaterialCardView cardView2,
            @NonNull TextView date, @NonNull TextView text4, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.date = date;
        this.root = rootView;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }
}
