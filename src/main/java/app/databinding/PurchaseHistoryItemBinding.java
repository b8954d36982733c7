/*
 * Binds one purchase_history_item card. inflate creates the card, may add it to parent, and calls
 * bind, which hands it to the private constructor. The constructor casts the root to CardView and
 * resolves the header views, the expandable detail section and the footer in order. It stops with
 * NullPointerException at the first id not found. Two fields are second names for views already
 * held.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.myapp.android.R;

/**
 * Binding of purchase_history_item, one order of the purchase history. viewMore and
 * viewMoreToggle are the same "View More" label: its tap toggles its own text.
 */
public final class PurchaseHistoryItemBinding {
    @NonNull public final CardView root;
    /**
     * Not a separate view: it is set to root, so cardExtendValidity and root are one CardView.
     */
    @NonNull public final CardView cardExtendValidity;
    @NonNull public final ImageView courseIcon;
    @NonNull public final TextView courseName;
    @NonNull public final TextView courseAddedOn;
    @NonNull public final TextView courseExpireOn;
    @NonNull public final LinearLayout expandedContent;
    @NonNull public final TextView purchasedOn;
    @NonNull public final TextView expiredOn;
    @NonNull public final TextView courseTransectionId;
    @NonNull public final TextView coursePaidAmount;
    @NonNull public final LinearLayout expandedFooter;
    @NonNull public final TextView courseExtendValidity;
    @NonNull public final TextView viewMore;
    @NonNull public final TextView viewMoreToggle;
    @NonNull public final TextView extendValidity;

    private PurchaseHistoryItemBinding(@NonNull View rootView) {
        root = (CardView) rootView;
        cardExtendValidity = root;
        courseIcon = find(rootView, R.id.course_icon);
        courseName = find(rootView, R.id.course_name);
        courseAddedOn = find(rootView, R.id.course_added_on);
        courseExpireOn = find(rootView, R.id.course_expire_on);
        expandedContent = find(rootView, R.id.expanded_content);
        purchasedOn = find(rootView, R.id.purchased_on);
        expiredOn = find(rootView, R.id.expired_on);
        courseTransectionId = find(rootView, R.id.course_transection_id);
        coursePaidAmount = find(rootView, R.id.course_paid_amount);
        expandedFooter = find(rootView, R.id.expanded_footer);
        courseExtendValidity = find(rootView, R.id.course_extend_validity);
        viewMore = find(rootView, R.id.view_more);
        // An alias, not a lookup: a listener or text set through either name acts on the same
        // TextView.
        viewMoreToggle = viewMore;
        extendValidity = find(rootView, R.id.extend_validity);
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static PurchaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent. Inflating unattached keeps the returned
        // view the card itself, which the constructor casts.
        View root = inflater.inflate(R.layout.purchase_history_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PurchaseHistoryItemBinding bind(@NonNull View rootView) {
        return new PurchaseHistoryItemBinding(rootView);
    }

    /**
     * The field type decides the cast at the call site, so a mismatched widget throws
     * ClassCastException there. An absent view throws NullPointerException with the full resource
     * name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
