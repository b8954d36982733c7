/*
 * Holds a RecyclerView with a title and subtitle under a RelativeLayout root, all passed in by the
 * caller and stored one to one; nothing is inflated or looked up here.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final RecyclerView list;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;

    public RecyclerListBinding(@NonNull RelativeLayout root,
            @NonNull RecyclerView list,
            @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.root = root;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
