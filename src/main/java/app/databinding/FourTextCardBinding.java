/*
 * Keeps the views of a card with four text fields and two side layouts, all given by the caller.
 * getRoot returns the root, which is also stored in rootLayout.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FourTextCardBinding {
    public final RelativeLayout leftLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final RelativeLayout rightLayout;
    public final TextView statusText;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    /**
     * The text fields do not follow argument order: titleText is description, subtitleText is
     * loss, dateText is count and statusText is potential.
     */
    public FourTextCardBinding(RelativeLayout rootView, RelativeLayout leftLayout, RelativeLayout rightLayout,
                               TextView count, TextView description, TextView loss, TextView potential) {
        this.leftLayout = leftLayout;
        this.titleText = description;
        this.subtitleText = loss;
        this.dateText = count;
        this.rightLayout = rightLayout;
        this.statusText = potential;
        this.rootLayout = rootView;
        this.root = rootView;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
