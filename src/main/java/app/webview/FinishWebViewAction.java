package app.webview;

import com.myapp.android.webview.WebViewActivty;

/**
 * Zero-argument action that finishes the web view activity and returns null.
 */
public final class FinishWebViewAction implements h.s.a.a {
    public final WebViewActivty activity;

    public FinishWebViewAction(WebViewActivty webViewActivty) {
        this.activity = webViewActivty;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return null;
    }
}
