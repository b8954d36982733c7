/*
 * Stores the views of a row with two images and three text views, as given by the caller. root and
 * rootLayout are the same parent layout, which getRoot returns.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DoubleImageBinding {

    public final TextView titleText;
    public final TextView captionText;
    public final TextView footerText;
    public final RelativeLayout contentLayout;
    public final ImageView leftImage;

    public final ImageView rightImage;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    /**
     * titleText is the idView argument, captionText is periods, footerText is workerName2,
     * contentLayout is renterLinear, leftImage is worker and rightImage is menuButton.
     */
    public DoubleImageBinding(RelativeLayout parentLayout, TextView idView,
                              RelativeLayout renterLinear, ImageView worker, ImageView menuButton,
                              TextView periods, TextView workerName2) {
        this.titleText = idView;
        this.captionText = periods;
        this.footerText = workerName2;
        this.contentLayout = renterLinear;
        this.leftImage = worker;

        this.rightImage = menuButton;
        this.rootLayout = parentLayout;
        this.root = parentLayout;
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
