/*
 * Holds a text row's views from the caller and keeps two of them. The root field stores the item
 * argument, not the first one, so getRoot returns item.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final TextView title;

    public TextPairBinding(@NonNull RelativeLayout root,
            @NonNull TextView itemText,
            @NonNull ImageView itemImg,
            @NonNull RelativeLayout item,
            @NonNull TextView title,
            @NonNull TextView txt) {
        this.root = item;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
