/*
 * Dialog button listener that dismisses the dialog and then finishes the captured
 * TestSeriseActivity.
 */
package app.quiz.instruction;

import android.app.Activity;
import android.content.DialogInterface;

import com.myapp.android.testSerise.TestSeriseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityOnClickListener implements DialogInterface.OnClickListener {
    public final TestSeriseActivity activity;

    public FinishActivityOnClickListener(TestSeriseActivity testSeriseActivity) {
        this.activity = testSeriseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // Dismissing first closes the dialog window before its activity finishes, so the dialog is
        // not left attached to a finishing activity.
        dialogInterface.dismiss();
        activity2.finish();
    }
}
