/*
 * Delivers the outcome of a file-chooser activity to the WebView's pending file-path callback,
 * which is held on WebViewActivty. It answers only when the activity's request code is 100 and a
 * callback is pending. On success it passes the parsed URIs, and otherwise it passes null. After
 * answering it clears filePathCallback, so each chooser request is answered once.
 */
package app.webview;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.myapp.android.webview.WebViewActivty;

public final class FileChooserResultCallback implements ActivityResultCallback<ActivityResult> {
    public final WebViewActivty activity;

    public FileChooserResultCallback(WebViewActivty webViewActivty) {
        this.activity = webViewActivty;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        WebViewActivty webViewActivty = this.activity;
        ActivityResult result = obj;
        // -1 is the result code for a successful result; other codes answer the pending callback
        // with null.
        if (result.getResultCode() == -1) {
            try {
                Intent intent = result.getData();
                if (webViewActivty.fileChooserRequestCode == 100) {
                    ValueCallback valueCallback = webViewActivty.filePathCallback;
                    if (valueCallback != null) {
                        // parseResult turns the returned intent into the array of selected URIs
                        // that the WebView expects.
                        valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(-1, intent));
                        webViewActivty.filePathCallback = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (webViewActivty.fileChooserRequestCode == 100 && webViewActivty.filePathCallback != null) {
            webViewActivty.filePathCallback.onReceiveValue(null);
            webViewActivty.filePathCallback = null;
        }
    }
}
