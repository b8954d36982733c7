/*
 * Holds typed references to the views of a detail screen, obtained either by inflating
 * R.layout.detail_screen or by binding an existing view tree. inflate builds the tree without a
 * parent and passes its root to bind. bind looks up each required view by ID in a fixed order and
 * throws a NullPointerException naming the first missing ID. The constructor stores many views
 * under two names, such as back and btnCopyOrderId, so both fields refer to one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;

public final class DetailScreenBinding {
    /**
     * The view given to bind, cast to RelativeLayout. The root field is the same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds the TextView that bind finds under R.id.added_on, which is also reachable as addedOn.
     */
    @NonNull
    public final TextView titleTv;

    /**
     * Holds the ImageView from R.id.btn_copy_order_id, which is also held as btnCopyOrderId.
     */
    @NonNull
    public final ImageView back;

    /**
     * Holds the ImageView from R.id.btn_copy_trans_id, which is also held as btnCopyTransId.
     */
    @NonNull
    public final ImageView bagIcon;

    /**
     * Holds the Button from R.id.btn_extend_validity, which is also held as btnExtendValidity.
     */
    @NonNull
    public final Button buybutton;

    @NonNull
    public final CardView viewFrame;

    /**
     * Holds the RoundedImageView from R.id.course_icon, which is also held as courseIcon.
     */
    @NonNull
    public final RoundedImageView imd;

    @NonNull
    public final TextView productTitleTv;

    @NonNull
    public final TextView productSubTitleTv;

    @NonNull
    public final TextView txtProduct1;

    @NonNull
    public final TextView sellerNameTv;

    /**
     * Holds the ImageView from R.id.iv_back. ivBack is the same object, so a listener set through
     * either name acts on one view.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Holds the TextView from R.id.paid_amount, which is also held as paidAmount.
     */
    @NonNull
    public final TextView productIntelTitleTv;

    @NonNull
    public final TextView sizeTv;

    @NonNull
    public final TextView pack;

    /**
     * Holds the Button from R.id.track, which is also held as track.
     */
    @NonNull
    public final Button addToCart;

    /**
     * Holds the TextView from R.id.trans_id, which is also held as transId.
     */
    @NonNull
    public final TextView saveTv;

    /**
     * Same object as rootView. getRoot returns this field.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * This field and the ones after it are second names for views held above. The exception is
     * orderId, whose view comes from the productIntelNameTv parameter, filled from R.id.order_id,
     * and is held by no other field.
     */
    @NonNull
    public final TextView addedOn;

    @NonNull
    public final ImageView btnCopyOrderId;

    @NonNull
    public final ImageView btnCopyTransId;

    @NonNull
    public final Button btnExtendValidity;

    @NonNull
    public final CardView cardCoursePurchaseDay;

    @NonNull
    public final RoundedImageView courseIcon;

    @NonNull
    public final TextView courseName;

    @NonNull
    public final TextView coursePurchaseDay;

    @NonNull
    public final TextView expiredOn;

    @NonNull
    public final TextView invoiceNum;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final TextView paidAmount;

    @NonNull
    public final TextView purchasedOn;

    @NonNull
    public final Button track;

    @NonNull
    public final TextView transId;

    /**
     * Arguments are positional: bind passes addedOn as titleTv, btnCopyOrderId as back, and so on
     * down the list. Many neighbouring parameters share a type, such as the runs of TextView and
     * ImageView, so a reordered call compiles but stores views under the wrong fields.
     */
    public DetailScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleTv,
            @NonNull TextView description, @NonNull ImageView back, @NonNull ImageView bagIcon,
            @NonNull Button buybutton, @NonNull CardView viewFrame, @NonNull RoundedImageView imd,
            @NonNull TextView productTitleTv, @NonNull TextView productSubTitleTv,
            @NonNull LinearLayoutCompat detail, @NonNull RelativeLayout productLayout,
            @NonNull RelativeLayout stockLayout, @NonNull TextView txtProduct1,
            @NonNull ImageView productDetailImage, @NonNull TextView sellerNameTv,
            @NonNull ImageView icon, @NonNull LinearLayout productDesc,
            @NonNull RelativeLayout productDescLayout,
            @NonNull NestedScrollView cardView, @NonNull TextView productIntelNameTv,
            @NonNull TextView productIntelTitleTv, @NonNull TextView sizeTv,
            @NonNull MaterialCardView layoutNutrition,
            @NonNull MaterialCardView nutrition, @NonNull TextView pack, @NonNull TextView remindTxt,
            @NonNull Button addToCart, @NonNull TextView remindMe,
            @NonNull TextView saveTv, @NonNull TextView showall) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.back = back;
        this.bagIcon = bagIcon;
        this.buybutton = buybutton;
        this.viewFrame = viewFrame;
        this.imd = imd;
        this.productTitleTv = productTitleTv;
        this.productSubTitleTv = productSubTitleTv;
        this.txtProduct1 = txtProduct1;
        this.sellerNameTv = sellerNameTv;
        this.icon = icon;
        this.productIntelTitleTv = productIntelTitleTv;
        this.sizeTv = sizeTv;
        this.pack = pack;
        this.addToCart = addToCart;
        this.saveTv = saveTv;
        this.root = rootView;
        this.addedOn = titleTv;
        this.btnCopyOrderId = back;
        this.btnCopyTransId = bagIcon;
        this.btnExtendValidity = buybutton;
        this.cardCoursePurchaseDay = viewFrame;
        this.courseIcon = imd;
        this.courseName = productTitleTv;
        this.coursePurchaseDay = productSubTitleTv;
        this.expiredOn = txtProduct1;
        this.invoiceNum = sellerNameTv;
        this.ivBack = icon;
        this.orderId = productIntelNameTv;
        this.paidAmount = productIntelTitleTv;
        this.purchasedOn = sizeTv;
        this.track = addToCart;
        this.transId = saveTv;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false. The layout's root-level layout_
     * attributes therefore have no parent to resolve against, and the caller must attach getRoot()
     * itself.
     */
    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.detail_screen, null, false);
        // A missing view in the inflated layout surfaces here as the NullPointerException thrown
        // by bind.
        return bind(root);
    }

    /**
     * Looks up every required view under rootView and builds the binding. It creates no views and
     * throws as soon as one ID is absent.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the failing ID survives the break and reaches the
        // error message.
        int id;
        // Every null check breaks out of this block and skips the return. For example, if
        // description is found but btn_copy_order_id is not, id stays at R.id.btn_copy_order_id,
        // and that name is reported.
        missingId: {
            // The order here decides which ID is reported when more than one view is missing,
            // because the first null wins.
            id = R.id.added_on;
            TextView addedOn = rootView.findViewById(id);
            if (addedOn == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.btn_copy_order_id;
            ImageView btnCopyOrderId = rootView.findViewById(id);
            if (btnCopyOrderId == null) {
                break missingId;
            }

            id = R.id.btn_copy_trans_id;
            ImageView btnCopyTransId = rootView.findViewById(id);
            if (btnCopyTransId == null) {
                break missingId;
            }

            id = R.id.btn_extend_validity;
            Button btnExtendValidity = rootView.findViewById(id);
            if (btnExtendValidity == null) {
                break missingId;
            }

            id = R.id.card_course_purchase_day;
            CardView cardCoursePurchaseDay = rootView.findViewById(id);
            if (cardCoursePurchaseDay == null) {
                break missingId;
            }

            id = R.id.course_icon;
            RoundedImageView courseIcon = rootView.findViewById(id);
            if (courseIcon == null) {
                break missingId;
            }

            id = R.id.course_name;
            TextView courseName = rootView.findViewById(id);
            if (courseName == null) {
                break missingId;
            }

            id = R.id.course_purchase_day;
            TextView coursePurchaseDay = rootView.findViewById(id);
            if (coursePurchaseDay == null) {
                break missingId;
            }

            id = R.id.detail;
            LinearLayoutCompat detail = rootView.findViewById(id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.product_layout;
            RelativeLayout productLayout = rootView.findViewById(id);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.stock_layout;
            RelativeLayout stockLayout = rootView.findViewById(id);
            if (stockLayout == null) {
                break missingId;
            }

            id = R.id.expired_on;
            TextView expiredOn = rootView.findViewById(id);
            if (expiredOn == null) {
                break missingId;
            }

            id = R.id.product_detail_image;
            ImageView productDetailImage = rootView.findViewById(id);
            if (productDetailImage == null) {
                break missingId;
            }

            id = R.id.invoice_num;
            TextView invoiceNum = rootView.findViewById(id);
            if (invoiceNum == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.product_desc;
            LinearLayout productDesc = rootView.findViewById(id);
            if (productDesc == null) {
                break missingId;
            }

            id = R.id.product_desc_layout;
            RelativeLayout productDescLayout = rootView.findViewById(id);
            if (productDescLayout == null) {
                break missingId;
            }

            id = R.id.card_view;
            NestedScrollView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.order_id;
            TextView orderId = rootView.findViewById(id);
            if (orderId == null) {
                break missingId;
            }

            id = R.id.paid_amount;
            TextView paidAmount = rootView.findViewById(id);
            if (paidAmount == null) {
                break missingId;
            }

            id = R.id.purchased_on;
            TextView purchasedOn = rootView.findViewById(id);
            if (purchasedOn == null) {
                break missingId;
            }

            id = R.id.layout_nutrition;
            MaterialCardView layoutNutrition = rootView.findViewById(id);
            if (layoutNutrition == null) {
                break missingId;
            }

            id = R.id.nutrition;
            MaterialCardView nutrition = rootView.findViewById(id);
            if (nutrition == null) {
                break missingId;
            }

            id = R.id.pack;
            TextView pack = rootView.findViewById(id);
            if (pack == null) {
                break missingId;
            }

            id = R.id.remind_txt;
            TextView remindTxt = rootView.findViewById(id);
            if (remindTxt == null) {
                break missingId;
            }

            id = R.id.track;
            Button track = rootView.findViewById(id);
            if (track == null) {
                break missingId;
            }

            id = R.id.remind_me;
            TextView remindMe = rootView.findViewById(id);
            if (remindMe == null) {
                break missingId;
            }

            id = R.id.trans_id;
            TextView transId = rootView.findViewById(id);
            if (transId == null) {
                break missingId;
            }

            // showall is checked last, so its ID appears in an error only when every earlier
            // lookup succeeded.
            id = R.id.showall;
            TextView showall = rootView.findViewById(id);
            if (showall == null) {
                break missingId;
            }

            // Values go in by position, so courseName fills productTitleTv and orderId fills
            // productIntelNameTv. The cast to RelativeLayout throws ClassCastException if the
            // bound root has another type.
            return new DetailScreenBinding((RelativeLayout) rootView, addedOn, description,
                    btnCopyOrderId, btnCopyTransId, btnExtendValidity, cardCoursePurchaseDay,
                    courseIcon, courseName, coursePurchaseDay, detail, productLayout, stockLayout,
                    expiredOn, productDetailImage, invoiceNum, ivBack, productDesc,
                    productDescLayout, cardView, orderId, paidAmount, purchasedOn, layoutNutrition,
                    nutrition, pack, remindTxt, track, remindMe, transId, showall);
        }
        // Reached only by a break. getResourceName gives the package:type/entry form of the ID,
        // and it throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a binding is never handed out with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
