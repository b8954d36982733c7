/*
 * Holds references to the views of a detail info row, all passed in by the caller. getRoot returns
 * the container that is stored in both rootLayout and root.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DetailInfoBinding {
    public final RelativeLayout infoLayout;
    public final TextView countText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView valueText;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    /**
     * Field and parameter names cross over: titleText receives description, countText receives
     * title, subtitleText receives date, dateText receives dateArrow, valueText receives txnId and
     * infoLayout receives txnType.
     */
    public DetailInfoBinding(RelativeLayout rootView, TextView description, TextView title,
                             TextView dateArrow, TextView date, LinearLayout dateDebitCreditL,
                             RelativeLayout txnType, TextView txnId) {
        this.infoLayout = txnType;
        this.countText = title;
        this.subtitleText = date;
        this.titleText = description;
        this.dateText = dateArrow;
        this.valueText = txnId;
        this.rootLayout = rootView;
        this.root = rootView;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
