/*
 * Holds the five views of the help-desk form as final non-null fields: the scroll root, the title
 * and description fields, the type spinner and the submit button. It has no inflate, bind or
 * lookup of its own, so it keeps whatever views the caller passes without checking them.
 */
package app.common.core.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Views of fragment_add_help_desk; AddHelpDeskFragment looks them up and builds this itself.
 */
public final class AddHelpDeskFragmentBinding {
    @NonNull public final NestedScrollView root;
    @NonNull public final EditText desc;
    @NonNull public final Spinner spinnerType;
    @NonNull public final Button submitBtn;
    @NonNull public final EditText title;

    public AddHelpDeskFragmentBinding(@NonNull NestedScrollView root, @NonNull EditText desc,
            @NonNull Spinner spinnerType, @NonNull Button submitBtn, @NonNull EditText title) {
        this.root = root;
        this.desc = desc;
        this.spinnerType = spinnerType;
        this.submitBtn = submitBtn;
        this.title = title;
    }
}
