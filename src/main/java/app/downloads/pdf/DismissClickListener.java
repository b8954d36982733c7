package app.downloads.pdf;

import android.app.Dialog;
import android.view.View;

import h.Unit;
import h.s.a.Function1;
import h.s.b.Intrinsics;
import h.s.b.Lambda;

/**
 * Click handler that closes the given dialog when the view is clicked.
 */
public final class DismissClickListener extends Lambda implements Function1 {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object view) {
        // A null view throws before the dialog is dismissed.
        Intrinsics.checkNotNullParameter((View) view, "v");
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
