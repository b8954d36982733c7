/*
 * Stops a WebView, closes PdfHtmlAcivity's static loading dialog if it exists and is visible, then
 * blanks the page by loading about:blank.
 */
package app.webview;

import android.app.Dialog;
import android.webkit.WebView;

import com.myapp.android.webview.PdfHtmlAcivity;

import app.util.LoadingDialog;

public final class StopLoadingRunnable implements Runnable {
    public final WebView webView;

    public StopLoadingRunnable(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        WebView webView = this.webView;
        LoadingDialog loadingDialog = PdfHtmlAcivity.loadingDialog;
        webView.stopLoading();
        Dialog dialog = PdfHtmlAcivity.loadingDialog;
        // The null check covers the case where the static dialog has not been created.
        if (dialog != null && dialog.isShowing()) {
            PdfHtmlAcivity.loadingDialog.dismiss();
        }
        webView.loadUrl("about:blank");
    }
}
