/*
 * Holds typed references to a simple card rooted at a MaterialCardView, supplied by the caller.
 * The image field is filled from the third argument, a plain ImageView, while the second argument
 * is a RoundedImageView named imgDrawable. title and date keep their same-named arguments, and the
 * root is stored as both rootView and root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MaterialCardSimpleBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView date;

    @NonNull
    public final MaterialCardView root;

    public MaterialCardSimpleBinding(@NonNull MaterialCardView rootView,
            @NonNull RoundedImageView imgDrawable,
            @NonNull ImageView image, @NonNull MaterialCardView cardView3,
            @NonNull TextView title, @NonNull TextView date, @NonNull LinearLayout linearLayout) {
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
