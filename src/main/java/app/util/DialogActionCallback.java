/*
 * Single-method callback that DismissCallbackListener calls after closing its dialog.
 */
package app.util;

public interface DialogActionCallback {
    void onAction();
}
