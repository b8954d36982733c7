/*
 * Holds a linear list item's root, image, inner layout and title, all passed in by the caller.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearItemBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView image;
    @NonNull public final LinearLayout container;
    @NonNull public final TextView title;
    @NonNull public final LinearLayout rootLayout;

    public LinearItemBinding(@NonNull LinearLayout root,
            @NonNull ImageView imageIcon,
            @NonNull LinearLayout layoutSmall,
            @NonNull TextView title) {
        // root and rootLayout both hold the root argument; container holds layoutSmall and image
        // holds imageIcon.
        this.root = root;
        this.image = imageIcon;
        this.container = layoutSmall;
        this.title = title;
        this.rootLayout = root;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
