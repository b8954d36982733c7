/*
 * Holds two text views and a container layout under a LinearLayout root, all supplied by the
 * caller. root and rootLayout are the same view.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TwoTextBinding {
    public final TextView subtitleText;
    public final RelativeLayout container;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final LinearLayout root;

    /**
     * The container field takes the container argument, not loadingRight or contentLeftLayout.
     * titleText and subtitleText take the arguments of the same names.
     */
    public TwoTextBinding(LinearLayout rootLayout, TextView titleText,
                          LinearLayout contentLeftLayout, TextView subtitleText, RelativeLayout container,
                          RelativeLayout loadingRight) {
        this.subtitleText = subtitleText;
        this.container = container;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.root = rootLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

}
