/*
 * Keeps final references to the views of a compact card row. The caller supplies every view
 * through the constructor and nothing here looks views up, so all views must come from the same
 * inflated tree. rootLayout and root hold the same container, which getRoot returns.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class CompactCardBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final RelativeLayout actionLayout;
    public final ImageView iconImage;
    public final LinearLayoutCompat rootLayout;
    public final LinearLayoutCompat root;

    /**
     * Fields are filled by argument, not by matching name: titleText gets clientName, subtitleText
     * gets payType, dateText gets mobile, actionLayout gets paymentStatus2 and iconImage gets
     * imageView.
     */
    public CompactCardBinding(LinearLayoutCompat rootView, RelativeLayout paymentStatus, TextView clientName,
                              TextView payAmount, TextView sale, TextView payType, TextView amount,
                              LinearLayout orderName, TextView mobile, ImageView actionDsm, RelativeLayout action,
                              ImageView actionCreateInvoice, RelativeLayout paymentStatus2, TextView date,
                              TextView label, ImageView imageView) {
        this.titleText = clientName;
        this.subtitleText = payType;
        this.dateText = mobile;
        this.actionLayout = paymentStatus2;
        this.iconImage = imageView;
        this.rootLayout = rootView;
        this.root = rootView;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

}
