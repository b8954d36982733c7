/*
 * Creates the binding for the options_item row. inflate builds the view tree under parent and
 * hands the root to bind, which checks nine children in order and then builds the binding. Only
 * the three check boxes, the label, the action button and the image are kept in fields, but
 * extra_layout, zero and extra_text must still be present or bind throws. bind can also be called
 * on a view inflated elsewhere, as long as its root is a RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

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

    @NonNull
    public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is not marked @NonNull. inflate accepts a null parent, but then attachToParent
        // must be false, because addView on a null parent would throw a NullPointerException.
        View root = inflater.inflate(R.layout.options_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step sets id before its lookup and breaks out of the block on null, so the code
            // after the block always sees the id of the failed lookup. For example, if option1 and
            // option2 exist but option3 is missing, that break leaves id at R.id.option3 and the
            // message ends in id/option3.
            id = R.id.option1;
            CheckBox option1 = rootView.findViewById(id);
            if (option1 == null) break missingId;
            id = R.id.option2;
            CheckBox option2 = rootView.findViewById(id);
            if (option2 == null) break missingId;
            id = R.id.option3;
            CheckBox option3 = rootView.findViewById(id);
            if (option3 == null) break missingId;
            id = R.id.label;
            TextView label = rootView.findViewById(id);
            if (label == null) break missingId;
            id = R.id.action;
            Button action = rootView.findViewById(id);
            if (action == null) break missingId;
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) break missingId;
            id = R.id.extra_layout;
            RelativeLayout extraLayout = rootView.findViewById(id);
            if (extraLayout == null) break missingId;
            id = R.id.zero;
            RelativeLayout zero = rootView.findViewById(id);
            if (zero == null) break missingId;
            id = R.id.extra_text;
            TextView extraText = rootView.findViewById(id);
            if (extraText == null) break missingId;
            // The root cast runs only after all nine children are found.
            return new OptionsItemBinding((RelativeLayout) rootView, option1, option2, option3,
                    label, action, image, extraLayout, zero, extraText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
