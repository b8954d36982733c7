/*
 * Holds the views of a statistics panel: four text views plus four pairs of a
 * ContentLoadingProgressBar and a caption, all handed in by the caller. root and rootLayout are
 * the same container.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

public final class StatsBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView detailText;
    public final ContentLoadingProgressBar progressOne;
    public final TextView captionOne;
    public final ContentLoadingProgressBar progressTwo;
    public final TextView captionTwo;
    public final ContentLoadingProgressBar progressThree;
    public final TextView captionThree;
    public final ContentLoadingProgressBar progressFour;
    public final TextView captionFour;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    /**
     * The pairs are wired by argument: progressOne is transactionHistory1 with captionOne
     * switchDonate, progressTwo is transactionHistory2 with pinImage, progressThree is
     * transactionHistory3 with threeDots, and progressFour is transactionHistory4 with changePin.
     * titleText is title, subtitleText is current, countText is count and detailText is
     * svgViewRoundedCoverArt. Most parameters share a type, so a reordered argument list still
     * compiles and shifts these mappings.
     */
    public StatsBinding(RelativeLayout rootView, ImageView logo, ImageView image, TextView titleCustomer, TextView title,
                        ImageView card, TextView amount, TextView current, TextView category, TextView count,
                        RelativeLayout profile, ImageView debitCardLayout, TextView profile2,
                        TextView svgViewRoundedCoverArt, RelativeLayout transactionHistory,
                        ContentLoadingProgressBar transactionHistory1, ContentLoadingProgressBar transactionHistory2,
                        ContentLoadingProgressBar transactionHistory3, ContentLoadingProgressBar transactionHistory4,
                        TextView switchDonate, TextView account, TextView pinImage, TextView pin, TextView threeDots,
                        TextView history, TextView changePin) {
        this.titleText = title;
        this.subtitleText = current;
        this.countText = count;
        this.detailText = svgViewRoundedCoverArt;
        this.progressOne = transactionHistory1;
        this.captionOne = switchDonate;
        this.progressTwo = transactionHistory2;
        this.captionTwo = pinImage;
        this.progressThree = transactionHistory3;
        this.captionThree = threeDots;
        this.progressFour = transactionHistory4;
        this.captionFour = changePin;
        this.rootLayout = rootView;
        this.root = rootView;
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
