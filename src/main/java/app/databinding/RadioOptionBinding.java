/*
 * Holds the views of an option row with two radio buttons, supplied by the caller. No lookup
 * happens here, and seven of the ten arguments are kept.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RadioOptionBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final TextView title;
    @NonNull public final RadioButton radio1;
    @NonNull public final LinearLayout firstOption;
    @NonNull public final LinearLayout secondOption;
    @NonNull public final RadioButton radio2;
    @NonNull public final ImageView icon;

    public RadioOptionBinding(@NonNull RelativeLayout root,
            @NonNull TextView optionOne,
            @NonNull RadioButton rb1,
            @NonNull LinearLayout item1,
            @NonNull LinearLayout item2,
            @NonNull RadioButton rb2,
            @NonNull ImageView itemImage,
            @NonNull ImageView star2,
            @NonNull RelativeLayout downloadOption,
            @NonNull TextView textDownload) {
        this.root = root;
        // title is the optionOne text, and firstOption and secondOption are item1 and item2. icon
        // takes star2, not itemImage; itemImage, downloadOption and textDownload are not stored.
        this.title = optionOne;
        this.radio1 = rb1;
        this.firstOption = item1;
        this.secondOption = item2;
        this.radio2 = rb2;
        this.icon = star2;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
