package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds two bare views, left and right, as first and second.
 */
public final class DividerPairBinding {
    @NonNull public final View first;
    @NonNull public final View second;

    public DividerPairBinding(@NonNull View left, @NonNull View right) {
        this.first = left;
        this.second = right;
    }
}
