/*
 * Loads an HTML string into a WebView with a null base URL and UTF-8 encoding; FetchPdfRunnable
 * posts it to the UI thread.
 */
package app.webview;

import android.webkit.WebView;

public final class LoadHtmlRunnable implements Runnable {
    public final String html;
    public final WebView webView;

    public LoadHtmlRunnable(WebView webView, String html) {
        this.webView = webView;
        this.html = html;
    }

    @Override
    public final void run() {
        WebView webView = this.webView;
        String html = this.html;
        webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "UTF-8", null);
    }
}
