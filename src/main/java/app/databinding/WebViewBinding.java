package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.webview.NestedScrollWebView;

/**
 * The LinearLayout argument is required but not kept; the icon parameter is exposed as image.
 */
public final class WebViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final ImageView image;
    /**
     * Binding of an included layout, not a view.
     */
    @NonNull public final EmptyStateBinding includedBar;
    @NonNull public final TextView title;
    @NonNull public final NestedScrollWebView webView;

    public WebViewBinding(@NonNull RelativeLayout root,
            @NonNull ImageView icon,
            @NonNull LinearLayout layout,
            @NonNull EmptyStateBinding bar,
            @NonNull TextView title,
            @NonNull NestedScrollWebView webView) {
        this.root = root;
        this.image = icon;
        this.includedBar = bar;
        this.title = title;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
