/*
 * Shows an error on a checkbox while it is unchecked and clears the error once it is checked.
 */
package app.quiz.instruction;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxErrorListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox;

    public CheckBoxErrorListener(CheckBox checkBox2) {
        this.checkBox = checkBox2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CheckBox checkBox2 = this.checkBox;
        // The error goes on the captured checkbox, not on compoundButton, so the listener should
        // be registered on that same box.
        Intrinsics.checkNotNullParameter(checkBox2, "$check_box");
        if (z) {
            checkBox2.setError((CharSequence) null);
        } else {
            checkBox2.setError("Please Select This CheckBox");
        }
    }
}
