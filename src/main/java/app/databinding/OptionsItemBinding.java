package app.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Three checkboxes map in order to option1 to option3; extraLayout, zero and extraText are
 * accepted but not stored.
 */
public final class OptionsItemBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final CheckBox option1;
    @NonNull public final CheckBox option2;
    @NonNull public final CheckBox option3;
    @NonNull public final TextView label;
    @NonNull public final Button action;
    @NonNull public final ImageView image;

    public OptionsItemBinding(@NonNull RelativeLayout root,
            @NonNull CheckBox check1,
            @NonNull CheckBox check2,
            @NonNull CheckBox check3,
            @NonNull TextView label,
            @NonNull Button action,
            @NonNull ImageView image,
            @NonNull RelativeLayout extraLayout,
            @NonNull RelativeLayout zero,
            @NonNull TextView extraText) {
        this.root = root;
        this.option1 = check1;
        this.option2 = check2;
        this.option3 = check3;
        this.label = label;
        this.action = action;
        this.image = image;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
