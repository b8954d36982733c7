/*
 * Shared, stateless key listener for dialogs; use INSTANCE rather than creating new ones.
 */
package app.quiz.instruction;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissOnBackListener implements DialogInterface.OnKeyListener {
    public static final DismissOnBackListener INSTANCE = new DismissOnBackListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Dismisses on release of the back key (key code 4, action 1 is ACTION_UP); returning true
        // consumes every key, so no key reaches the dialog's default handling.
        if (i == 4 && keyEvent.getAction() == 1) {
            dialogInterface.dismiss();
        }
        return true;
    }
}
