/*
 * Runnable that, when run, loads a Base64-encoded HTML string into the stored NestedScrollWebView,
 * so the load can be handed to anything that runs Runnables.
 */
package app.util;

import com.myapp.android.webview.NestedScrollWebView;

public final class Base64WebLoadRunnable implements Runnable {
    public final NestedScrollWebView webView;
    public final String html;

    @Override
    public final void run() {
        // The html value must already be Base64 text; the WebView decodes it and renders the
        // result as UTF-8 HTML.
        this.webView.loadData(html, "text/html; charset=UTF-8", "base64");
    }

    public Base64WebLoadRunnable(NestedScrollWebView webView, String html) {
        this.webView = webView;
        this.html = html;
    }
}
