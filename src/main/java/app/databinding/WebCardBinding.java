/*
 * Holds a card with a NestedScrollWebView, two text views and a StatusViewBinding, all passed in
 * by the caller. Several fields alias one object, so a change made through either name affects the
 * same view.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.myapp.android.webview.NestedScrollWebView;

public final class WebCardBinding {


    public final CardView cardView;
    public final RelativeLayout cardLayout;
    public final TextView titleText;
    public final StatusViewBinding statusView;
    public final TextView subtitleText;
    public final NestedScrollWebView webView;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;
    public final NestedScrollWebView webDesc;
    public final TextView tvChangeLang;
    public final CardView card;
    public final CardView container;
    public final StatusViewBinding toolbarContent;

    /**
     * cardView, card and container all hold child. webView and webDesc both hold webView,
     * subtitleText and tvChangeLang both hold value, and statusView and toolbarContent both hold
     * included. titleText is description.
     */
    public WebCardBinding(RelativeLayout parentLayout, CardView child, RelativeLayout cardParent,
                                 TextView description, StatusViewBinding included,
                                 TextView value, NestedScrollWebView webView) {
        this.cardView = child;
        this.cardLayout = cardParent;
        this.titleText = description;
        this.statusView = included;
        this.subtitleText = value;
        this.webView = webView;
        this.rootLayout = parentLayout;
        this.root = parentLayout;
        this.webDesc = webView;
        this.tvChangeLang = value;
        this.card = child;
        this.container = child;
        this.toolbarContent = included;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
