/*
 * Stateless runnable that hides the shared progress indicator; INSTANCE is the one shared copy.
 */
package app.courses.listeners;

import app.util.AppUtils;

public final class PdfViewerDismissRunnable  implements Runnable {
   public static final  PdfViewerDismissRunnable INSTANCE = new PdfViewerDismissRunnable();

    @Override
    public final void run() {
        AppUtils.hideProgress();
    }
}
