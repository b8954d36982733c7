/*
 * Stateless runnable that hides the app's shared progress indicator; INSTANCE is the single shared
 * copy.
 */
package app.courses.listeners;

import app.util.AppUtils;

public final class PdfInAppDismissRunnable  implements Runnable {
  public static final PdfInAppDismissRunnable INSTANCE = new PdfInAppDismissRunnable();

    @Override
    public final void run() {
        AppUtils.hideProgress();
    }
}
