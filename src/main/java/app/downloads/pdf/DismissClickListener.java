/*
 * Click handler that closes the dialog it was built with; the clicked view is only null-checked
 * and is otherwise ignored.
 */
package app.downloads.pdf;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
