/*
 * Dialog button listener that closes the dialog and then hands control to
 * TestSeriseActivity.handleTimeOut for the captured activity. TestCountDownTimer attaches it to
 * the time-out dialog's Ok button.
 */
package app.quiz.instruction;

import android.content.DialogInterface;

import com.myapp.android.testSerise.TestSeriseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CancelAndExitListener implements DialogInterface.OnClickListener {
    public final TestSeriseActivity activity;

    public CancelAndExitListener(TestSeriseActivity testSeriseActivity) {
        this.activity = testSeriseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TestSeriseActivity testSeriseActivity = this.activity;
        Intrinsics.checkNotNullParameter(testSeriseActivity, "this$0");
        // The dialog is closed before handleTimeOut runs.
        dialogInterface.cancel();
        dialogInterface.dismiss();
        TestSeriseActivity.handleTimeOut(testSeriseActivity);
    }
}
