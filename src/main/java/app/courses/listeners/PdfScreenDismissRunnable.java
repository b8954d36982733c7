/*
 * Stateless runnable whose only job is hiding the shared progress indicator; use the single
 * INSTANCE.
 */
package app.courses.listeners;

import app.util.AppUtils;

public final class PdfScreenDismissRunnable  implements Runnable {
   public static final PdfScreenDismissRunnable INSTANCE = new PdfScreenDismissRunnable();


    @Override
    public final void run() {
        AppUtils.hideProgress();
    }
}
