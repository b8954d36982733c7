/*
 * Inflates the web_view layout with no parent and binds it. bind checks five children in order and
 * wraps the includedBar child in a nested EmptyStateBinding before calling the constructor. The
 * first missing child stops the checks and causes a NullPointerException that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;
import com.myapp.android.webview.NestedScrollWebView;

/**
 * Binding for web_view (the in-app web page). The LinearLayout argument is required but not kept;
 * the icon parameter is exposed as image.
 */
public final class WebViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final ImageView image;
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

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without parent layout params, so the caller
        // must place getRoot() itself, for example as an activity's content view.
        return bind(inflater.inflate(R.layout.web_view, null, false));
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run in the order iv_back, web_toolbar, includedBar, toolbarTitleTV, web_view.
            // id is set before each lookup, so a break leaves it at the missing one; for example,
            // it ends in id/web_view when only the web view is absent.
            id = R.id.iv_back;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) break missingId;
            id = R.id.web_toolbar;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) break missingId;
            id = R.id.includedBar;
            // includedBar is fetched as a plain View and turned into an EmptyStateBinding only
            // after all five lookups pass, so any error from that nested bind comes after these
            // checks.
            View bar = rootView.findViewById(id);
            if (bar == null) break missingId;
            id = R.id.toolbarTitleTV;
            TextView title = rootView.findViewById(id);
            if (title == null) break missingId;
            id = R.id.web_view;
            NestedScrollWebView webView = rootView.findViewById(id);
            if (webView == null) break missingId;
            return new WebViewBinding((RelativeLayout) rootView, icon, layout, EmptyStateBinding.bind(bar), title, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
