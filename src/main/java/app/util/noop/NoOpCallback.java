/*
 * Implements DialogDismissCallback with an empty onDismissed, so a dismissal triggers no action.
 */
package app.util.noop;

import app.util.DialogDismissCallback;

public class NoOpCallback implements DialogDismissCallback {
    @Override
    public void onDismissed() {
        // Intentionally does nothing.
    }
}
