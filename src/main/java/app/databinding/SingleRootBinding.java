/*
 * Holds only a root RelativeLayout supplied by the caller and returns it from getRoot.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class SingleRootBinding {
    @NonNull public final RelativeLayout root;

    public SingleRootBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
