package app.databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * flipLayout is exposed as container and webTitle as title.
 */
public final class WebPageBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final RelativeLayout container;
    @NonNull public final TextView title;
    @NonNull public final WebView webView;

    public WebPageBinding(@NonNull LinearLayout root,
            @NonNull RelativeLayout flipLayout,
            @NonNull TextView webTitle,
            @NonNull WebView webView) {
        this.root = root;
        this.container = flipLayout;
        this.title = webTitle;
        this.webView = webView;
    }
}
