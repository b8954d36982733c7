package app.quiz.instruction;

import android.app.Dialog;
import android.view.View;

/**
 * Shared stateless instance that dismisses the info dialog; it throws if the dialog field was
 * never set.
 */
public final class DismissDialogListener extends h.s.b.Lambda implements h.s.a.Function1 {
    public static final DismissDialogListener instance = new DismissDialogListener();

    public DismissDialogListener() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        h.s.b.Intrinsics.f((View) o, "it");
        Dialog dialog = TestInstructionPopup.quizBasicInfoDialog;
        if (dialog != null) {
            dialog.dismiss();
            return h.Unit.a;
        }
        h.s.b.Intrinsics.l("quizBasicInfoDialog");
        throw null;
    }
}
