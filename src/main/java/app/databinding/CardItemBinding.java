/*
 * Holds typed references to a card item whose root is a CardView, with the views supplied by the
 * caller through the constructor. rootView is stored both as rootView and as root, which getRoot
 * returns. image, title and desc keep the views passed for them.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CardItemBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView desc;

    @NonNull
    public final CardView root;

    public CardItemBinding(@NonNull CardView rootView,
            @NonNull RoundedImageView image, @NonNull CardView cardView2,
            @NonNull TextView title, @NonNull TextView desc, @NonNull TextView text4,
            @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.desc = desc;
        this.root = rootView;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }
}
