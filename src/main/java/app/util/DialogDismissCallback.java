/*
 * Callback fired by the close listeners once their dialog has been dismissed.
 */
package app.util;

public interface DialogDismissCallback {
    void onDismissed();
}
