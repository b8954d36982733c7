/*
 * Holds a linear root, an inner layout and a title passed in by the caller, keeping the inner
 * layout under the name container. Nothing is inflated or looked up here.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearPanelBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout container;
    @NonNull public final TextView title;

    public LinearPanelBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout layout,
            @NonNull TextView title) {
        this.root = root;
        this.container = layout;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
