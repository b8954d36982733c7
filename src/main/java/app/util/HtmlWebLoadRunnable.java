package app.util;

import android.webkit.WebView;

/**
 * Loads raw HTML markup into a web view from a posted runnable.
 */
public class HtmlWebLoadRunnable implements Runnable {
    public final WebView webView;
    public final String html;

    public HtmlWebLoadRunnable(WebView webView, String html) {
        this.webView = webView;
        this.html = html;
    }

    @Override
    public void run() {
        // loadData reads non-base64 data as a URL, so '%' and '#' are escaped to stay text.
        webView.loadData(html.replace("%", "%25").replace("#", "%23"), "text/html", "UTF-8");
    }
}
