/*
 * Inflates the activity_sub_cat layout and binds its toolbar views and an included purchase layout
 * in one step. inflate walks nested null checks over the IDs in a fixed order. The included view
 * is wrapped with PurchaseLayoutBinding.bind as soon as it is found, before the later checks run.
 * Every field has a twin, for example back and ivBack, and both names refer to one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class SubCatBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds the ImageView found under R.id.iv_back, which is also held as ivBack.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final PurchaseLayoutBinding purchase;

    /**
     * Holds the ImageView found under R.id.share, which is also held as share.
     */
    @NonNull
    public final ImageView infoButton;

    /**
     * Holds the TextView found under R.id.toolbarTitleTV, which is also held as toolbarTitleTV.
     */
    @NonNull
    public final TextView cartTv;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final PurchaseLayoutBinding purchaseLayout;

    @NonNull
    public final ImageView share;

    @NonNull
    public final TextView toolbarTitleTV;

    /**
     * Arguments are positional. The RelativeLayout from R.id.ll_title and the TextView from
     * R.id.storage take the position and infoText slots.
     */
    public SubCatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull RelativeLayout position, @NonNull PurchaseLayoutBinding purchase,
            @NonNull ImageView infoButton, @NonNull TextView infoText,
            @NonNull TextView cartTv) {
        this.rootView = rootView;
        this.back = back;
        this.purchase = purchase;
        this.infoButton = infoButton;
        this.cartTv = cartTv;
        this.root = rootView;
        this.ivBack = back;
        this.purchaseLayout = purchase;
        this.share = infoButton;
        this.toolbarTitleTV = cartTv;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SubCatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches getRoot() itself.
        View view = inflater.inflate(R.layout.activity_sub_cat, null, false);
        // id is updated before each lookup, so the exception below names whichever check failed
        // first. For example, if share is missing, the message names share.
        int id = R.id.iv_back;
        ImageView back = view.findViewById(id);
        if (back != null) {
            id = R.id.ll_title;
            RelativeLayout position = view.findViewById(id);
            if (position != null) {
                id = R.id.purchase_layout;
                // Found as a plain View because it is the root of an included layout.
                View purchase = view.findViewById(id);
                if (purchase != null) {
                    // Runs before the share, storage and toolbarTitleTV checks. If one of those
                    // fails, this binding is discarded, and the exception still names the missing
                    // ID.
                    PurchaseLayoutBinding binding_purchase = PurchaseLayoutBinding.bind(purchase);
                    id = R.id.share;
                    ImageView infoButton = view.findViewById(id);
                    if (infoButton != null) {
                        id = R.id.storage;
                        TextView infoText = view.findViewById(id);
                        if (infoText != null) {
                            id = R.id.toolbarTitleTV;
                            TextView cartTv = view.findViewById(id);
                            if (cartTv != null) {
                                // The cast throws ClassCastException if the inflated root is not a
                                // RelativeLayout.
                                return new SubCatBinding((RelativeLayout) view, back, position,
                                        binding_purchase, infoButton, infoText, cartTv);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a nested check found null. getResourceName gives that ID's
        // package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat((missingId)));
    }
}
