/*
 * Holds typed references to an item rooted at a RelativeLayout, given through the constructor.
 * imgIcon and main keep the views passed for them, and the root is stored as both rootView and
 * root. In the argument order, relativeLayout2 sits between imgIcon and main.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RelativeItemBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView main;

    @NonNull
    public final RelativeLayout root;

    public RelativeItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgIcon,
            @NonNull RelativeLayout relativeLayout2, @NonNull TextView main) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.main = main;
        this.root = rootView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
