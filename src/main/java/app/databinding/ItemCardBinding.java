/*
 * Holds the views of a card-style list item handed in by the caller. There is no inflate or bind,
 * so the caller finds each view and passes it in the constructor's order.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCardBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final CardView card;
    @NonNull public final RelativeLayout infoLayout;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;
    @NonNull public final RoundedImageView avatar;
    @NonNull public final RelativeLayout footer;
    @NonNull public final TextView subtitle;
    @NonNull public final TextView detail;
    @NonNull public final TextView extra;
    @NonNull public final ImageView badge;

    /**
     * Thirteen views are accepted and eleven are kept. name and frame are required by the
     * signature but no field stores them, so they cannot be reached through this binding. All
     * other arguments map one to one onto fields of the same name.
     */
    public ItemCardBinding(@NonNull RelativeLayout root,
            @NonNull CardView card,
            @NonNull RelativeLayout infoLayout,
            @NonNull ImageView icon,
            @NonNull TextView title,
            @NonNull TextView name,
            @NonNull RoundedImageView avatar,
            @NonNull RelativeLayout footer,
            @NonNull TextView subtitle,
            @NonNull TextView detail,
            @NonNull TextView extra,
            @NonNull ImageView badge,
            @NonNull RelativeLayout frame) {
        this.root = root;
        this.card = card;
        this.infoLayout = infoLayout;
        this.icon = icon;
        this.title = title;
        this.avatar = avatar;
        this.footer = footer;
        this.subtitle = subtitle;
        this.detail = detail;
        this.extra = extra;
        this.badge = badge;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
