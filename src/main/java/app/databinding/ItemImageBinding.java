/*
 * Holds a root layout and an image view given by the caller. infoLayout and info are accepted by
 * the constructor, but only root and image are kept.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemImageBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final ImageView image;

    public ItemImageBinding(@NonNull RelativeLayout root,
            @NonNull ImageView image,
            @NonNull RelativeLayout infoLayout,
            @NonNull TextView info) {
        this.root = root;
        this.image = image;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
