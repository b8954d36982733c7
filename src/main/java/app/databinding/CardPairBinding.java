/*
 * Wraps two card views, an image and a title that the caller has already found, and gives some of
 * them more than one field name. There is no inflate or bind here, so the views are looked up
 * elsewhere.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class CardPairBinding {
    @NonNull public final MaterialCardView card;
    @NonNull public final MaterialCardView secondCard;
    @NonNull public final ImageView image;
    @NonNull public final TextView title;
    @NonNull public final MaterialCardView root;
    @NonNull public final MaterialCardView rootView;
    @NonNull public final MaterialCardView cardTabLayout;

    public CardPairBinding(@NonNull MaterialCardView root,
            @NonNull MaterialCardView rightCard,
            @NonNull ImageView rightImage,
            @NonNull TextView rightTitle) {
        // card, root and rootView all hold the root argument, and cardTabLayout repeats rightCard,
        // so each group names a single view.
        this.card = root;
        this.secondCard = rightCard;
        this.image = rightImage;
        this.title = rightTitle;
        this.root = root;
        this.rootView = root;
        this.cardTabLayout = rightCard;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }
}
