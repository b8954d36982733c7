/*
 * Wraps a WebViewActivty as a Kotlin no-argument function; invoking it finishes that activity and
 * returns null.
 */
package app.webview;

import kotlin.jvm.functions.Function0;

import com.myapp.android.webview.WebViewActivty;

public final class FinishWebViewAction implements Function0 {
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
