/*
 * Holds two plain views passed in by the caller; the first also serves as the root returned by
 * getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class DividerPairBinding {
    @NonNull public final View first;
    @NonNull public final View second;
    @NonNull public final View root;

    public DividerPairBinding(@NonNull View left, @NonNull View right) {
        this.first = left;
        this.second = right;
        this.root = left;
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
