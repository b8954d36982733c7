/*
 * Handles WebView downloads by opening a VIEW intent. If the MIME type contains "pdf", compared
 * without case, it opens the URL given at construction. For any other type it opens the URL of the
 * download itself.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.myapp.android.webview.WebViewActivty;

import java.util.Objects;

public final class PdfDownloadListener implements DownloadListener {
    public final WebViewActivty activity;
    public final String url;

    public PdfDownloadListener(WebViewActivty webViewActivty, String url) {
        this.activity = webViewActivty;
        this.url = url;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Activity activity = this.activity;
        String mainUrl = this.url;
        Objects.requireNonNull(activity);
        // For example, application/pdf matches and opens the stored URL, while image/png opens the
        // download's own URL.
        if (mimeType.toLowerCase().contains("PDF".toLowerCase())) {
            Uri parse = Uri.parse(mainUrl);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, parse));
            return;
        }
        Uri downloadUri = Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, downloadUri));
    }
}
