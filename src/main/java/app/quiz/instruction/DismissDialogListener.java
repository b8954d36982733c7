/*
 * Kotlin one-argument function for a click: it dismisses the dialog stored in
 * TestInstructionPopup.quizBasicInfoDialog and returns Unit. It keeps no state of its own, so the
 * shared instance can serve every view.
 */
package app.quiz.instruction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener extends Lambda<Unit> implements Function1<View, Unit> {
    public static final DismissDialogListener instance = new DismissDialogListener();

    public DismissDialogListener() {
        super(1);
    }

    @Override
    public Unit invoke(View o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        Dialog dialog = TestInstructionPopup.quizBasicInfoDialog;
        if (dialog != null) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        // A dialog field that was never assigned makes this throw
        // UninitializedPropertyAccessException, so clicks must come after the popup sets it.
        Intrinsics.throwUninitializedPropertyAccessException("quizBasicInfoDialog");
        throw null;
    }
}
