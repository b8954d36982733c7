/*
 * Holds typed references to the views of a purchase screen layout, so callers can reach them
 * without looking them up by ID again. The static bind method looks each required child up under
 * the given root, in a fixed order, and passes them by position to the constructor. The first
 * lookup that returns null ends the sequence, and bind throws a NullPointerException naming that
 * ID. The constructor stores its arguments under two sets of field names, so pairs such as titleTv
 * and address, or rootView and root, refer to the same view object.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;

/**
 * Binding for a course detail layout with fifty-eight final fields, each set once by the
 * constructor.
 */
public final class ActivityPurchaseNewBinding {
    /**
     * The view that was passed to bind, cast to RelativeLayout. The root field holds the same
     * object, and getRoot returns that field.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds the TextView that bind finds under R.id.address, because bind passes that view in this
     * constructor slot. The address field is the same object.
     */
    @NonNull
    public final TextView titleTv;

    @NonNull
    public final RelativeLayout cameraLayout;

    /**
     * Holds the Button found under R.id.apply_btn. applyBtn refers to the same object, so a click
     * listener set through either name is set on one button.
     */
    @NonNull
    public final Button action;

    @NonNull
    public final RelativeLayout area;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView title;

    /**
     * The CheckBox found under R.id.check_redeem_coin, which is also reachable as checkRedeemCoin.
     */
    @NonNull
    public final CheckBox watch;

    @NonNull
    public final TextView intro;

    /**
     * Holds the CardView found under R.id.coupon_desc_cover. couponDescCover is the same object.
     */
    @NonNull
    public final CardView bottomSheetNested;

    @NonNull
    public final LinearLayout courseDesc;

    @NonNull
    public final RoundedImageView image;

    /**
     * Holds the TextView found under R.id.course_title, which is also held as courseTitle.
     */
    @NonNull
    public final TextView courseName;

    @NonNull
    public final LinearLayout courseLayoutContent;

    @NonNull
    public final TextView hrsPrice;

    /**
     * Holds the EditText found under R.id.enterCouponCOde. enterCouponCOde is the same object, so
     * text read through either name is identical.
     */
    @NonNull
    public final EditText edittext;

    @NonNull
    public final TextView mf;

    /**
     * Holds the TextView found under R.id.main_grand_total, which is also held as mainGrandTotal.
     */
    @NonNull
    public final TextView separated;

    @NonNull
    public final TextView places;

    @NonNull
    public final TextView clipboard;

    /**
     * Holds the NestedScrollView found under R.id.purchase_activity_nested, which is also held as
     * purchaseActivityNested.
     */
    @NonNull
    public final NestedScrollView bottomSheetNestedFieldPhotoActivity;

    @NonNull
    public final TextView noDataFound;

    @NonNull
    public final TextView totalAmt;

    /**
     * Holds the LinearLayout found under R.id.redeem_layout, which is also held as redeemLayout.
     */
    @NonNull
    public final LinearLayout parentLinerLayout;

    @NonNull
    public final TextView txtCountryPopup;

    @NonNull
    public final TextView txt;

    @NonNull
    public final RelativeLayout bottomSheetNestedFileNumberPopupLayout;

    @NonNull
    public final TextView s;

    /**
     * Holds the TextView from R.id.validity_tv, which is the last lookup in bind. validityTv is
     * the same object.
     */
    @NonNull
    public final TextView dueDateTxt;

    /**
     * Same object as rootView. getRoot returns this field.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * From here to the last field, each field is a second name for a view that one of the fields
     * above already holds. These fields are set at the end of the constructor from the same
     * parameters.
     */
    @NonNull
    public final TextView address;

    @NonNull
    public final RelativeLayout addressLayout;

    @NonNull
    public final Button applyBtn;

    @NonNull
    public final RelativeLayout applyCouponCvr;

    @NonNull
    public final RelativeLayout applyCouponCvrMultiple;

    @NonNull
    public final TextView btnSingleAppliedCouponRemove;

    @NonNull
    public final CheckBox checkRedeemCoin;

    @NonNull
    public final TextView chooseAddress;

    @NonNull
    public final CardView couponDescCover;

    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final RoundedImageView courseImage;

    @NonNull
    public final TextView courseTitle;

    @NonNull
    public final LinearLayout deleiveryCharges;

    @NonNull
    public final TextView deliveryPrice;

    @NonNull
    public final EditText enterCouponCOde;

    @NonNull
    public final TextView mainCouponPrice;

    @NonNull
    public final TextView mainGrandTotal;

    @NonNull
    public final TextView mainTaxPrice;

    @NonNull
    public final TextView mainTotalPrice;

    @NonNull
    public final NestedScrollView purchaseActivityNested;

    @NonNull
    public final TextView redeemAlert;

    @NonNull
    public final TextView redeemCoinValue;

    @NonNull
    public final LinearLayout redeemLayout;

    @NonNull
    public final TextView singleAppliedCouponPrice;

    @NonNull
    public final TextView singleAppliedCouponTxt;

    @NonNull
    public final RelativeLayout singleCouponAppliedCvr;

    @NonNull
    public final TextView singlePurchasePriceTxt;

    @NonNull
    public final TextView validityTv;

    /**
     * Arguments are positional, and most parameter names differ from the IDs bind fills them from.
     * For example, titleTv receives the view found under R.id.address. A view added to the layout
     * must therefore go into the parameter list, the lookups in bind and the constructor call at
     * the same position. Many neighbouring parameters share a type, so a shifted argument still
     * compiles but puts views into the wrong fields.
     */
    public ActivityPurchaseNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleTv,
            @NonNull RelativeLayout cameraLayout, @NonNull RelativeLayout takeAreaphotoLayout,
            @NonNull Button action, @NonNull RelativeLayout area,
            @NonNull RelativeLayout titleLayout, @NonNull CardView attendUpdateLayout,
            @NonNull TextView title, @NonNull CheckBox watch,
            @NonNull TextView intro, @NonNull CardView bottomSheetNested,
            @NonNull LinearLayout courseDesc, @NonNull RelativeLayout courseLayout,
            @NonNull RoundedImageView image, @NonNull CardView img,
            @NonNull TextView courseName, @NonNull RecyclerView courseRecyclerview,
            @NonNull LinearLayout courseLayoutContent, @NonNull TextView hrsPrice,
            @NonNull EditText edittext, @NonNull LinearLayout editTextLayout,
            @NonNull RelativeLayout fieldDetailsCardDocInfoCardLayout,
            @NonNull RelativeLayout dispatch, @NonNull RelativeLayout rootActivity,
            @NonNull ConstraintLayout fieldMaarkedCameraLayout,
            @NonNull TextView mf, @NonNull TextView separated, @NonNull TextView places,
            @NonNull TextView clipboard, @NonNull LinearLayout constraintLayout3,
            @NonNull NestedScrollView bottomSheetNestedFieldPhotoActivity, @NonNull TextView noDataFound,
            @NonNull TextView totalAmt, @NonNull LinearLayout parentLinerLayout,
            @NonNull TextView txtCountryPopup, @NonNull TextView txt,
            @NonNull RelativeLayout bottomSheetNestedFileNumberPopupLayout, @NonNull TextView s,
            @NonNull LinearLayout bmLayout, @NonNull TextView dueDateTxt) {
        // In this first block, each field takes the parameter of the same name.
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.cameraLayout = cameraLayout;
        this.action = action;
        this.area = area;
        this.titleLayout = titleLayout;
        this.title = title;
        this.watch = watch;
        this.intro = intro;
        this.bottomSheetNested = bottomSheetNested;
        this.courseDesc = courseDesc;
        this.image = image;
        this.courseName = courseName;
        this.courseLayoutContent = courseLayoutContent;
        this.hrsPrice = hrsPrice;
        this.edittext = edittext;
        this.mf = mf;
        this.separated = separated;
        this.places = places;
        this.clipboard = clipboard;
        this.bottomSheetNestedFieldPhotoActivity = bottomSheetNestedFieldPhotoActivity;
        this.noDataFound = noDataFound;
        this.totalAmt = totalAmt;
        this.parentLinerLayout = parentLinerLayout;
        this.txtCountryPopup = txtCountryPopup;
        this.txt = txt;
        this.bottomSheetNestedFileNumberPopupLayout = bottomSheetNestedFileNumberPopupLayout;
        this.s = s;
        this.dueDateTxt = dueDateTxt;
        // Second names for objects already stored above. Each assignment reuses a parameter from
        // the first block, so no further views are held.
        this.root = rootView;
        this.address = titleTv;
        this.addressLayout = cameraLayout;
        this.applyBtn = action;
        this.applyCouponCvr = area;
        this.applyCouponCvrMultiple = titleLayout;
        this.btnSingleAppliedCouponRemove = title;
        this.checkRedeemCoin = watch;
        this.chooseAddress = intro;
        this.couponDescCover = bottomSheetNested;
        this.couponLayout = courseDesc;
        this.courseImage = image;
        this.courseTitle = courseName;
        this.deleiveryCharges = courseLayoutContent;
        this.deliveryPrice = hrsPrice;
        this.enterCouponCOde = edittext;
        this.mainCouponPrice = mf;
        this.mainGrandTotal = separated;
        this.mainTaxPrice = places;
        this.mainTotalPrice = clipboard;
        this.purchaseActivityNested = bottomSheetNestedFieldPhotoActivity;
        this.redeemAlert = noDataFound;
        this.redeemCoinValue = totalAmt;
        this.redeemLayout = parentLinerLayout;
        this.singleAppliedCouponPrice = txtCountryPopup;
        this.singleAppliedCouponTxt = txt;
        this.singleCouponAppliedCvr = bottomSheetNestedFileNumberPopupLayout;
        this.singlePurchasePriceTxt = s;
        this.validityTv = dueDateTxt;
    }

    /**
     * Returns the view that bind received, typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Looks up the required views by ID under rootView and wraps them in a new binding. No view is
     * created or inflated here, and the method throws rather than returning a partly filled
     * binding.
     */
    @NonNull
    public static ActivityPurchaseNewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that it still holds the ID of the lookup that
        // failed after a break.
        int id;
        // A null from any lookup breaks out of this block and skips the return. For example, if
        // R.id.address is found but R.id.address_layout is not, id is left at R.id.address_layout,
        // and that name goes into the exception.
        missingId: {
            // Lookups run in this order and stop at the first null. When several views are
            // missing, only the earliest one in this sequence is reported.
            id = R.id.address;
            TextView address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            id = R.id.address_layout;
            RelativeLayout addressLayout = rootView.findViewById(id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.take_areaphoto_layout;
            RelativeLayout takeAreaphotoLayout = rootView.findViewById(id);
            if (takeAreaphotoLayout == null) {
                break missingId;
            }

            id = R.id.apply_btn;
            Button applyBtn = rootView.findViewById(id);
            if (applyBtn == null) {
                break missingId;
            }

            id = R.id.apply_coupon_cvr;
            RelativeLayout applyCouponCvr = rootView.findViewById(id);
            if (applyCouponCvr == null) {
                break missingId;
            }

            id = R.id.apply_coupon_cvr_multiple;
            RelativeLayout applyCouponCvrMultiple = rootView.findViewById(id);
            if (applyCouponCvrMultiple == null) {
                break missingId;
            }

            id = R.id.attend_update_layout;
            CardView attendUpdateLayout = rootView.findViewById(id);
            if (attendUpdateLayout == null) {
                break missingId;
            }

            id = R.id.btn_single_applied_coupon_remove;
            TextView btnSingleAppliedCouponRemove = rootView.findViewById(id);
            if (btnSingleAppliedCouponRemove == null) {
                break missingId;
            }

            id = R.id.check_redeem_coin;
            CheckBox checkRedeemCoin = rootView.findViewById(id);
            if (checkRedeemCoin == null) {
                break missingId;
            }

            id = R.id.choose_address;
            TextView chooseAddress = rootView.findViewById(id);
            if (chooseAddress == null) {
                break missingId;
            }

            id = R.id.coupon_desc_cover;
            CardView couponDescCover = rootView.findViewById(id);
            if (couponDescCover == null) {
                break missingId;
            }

            id = R.id.coupon_layout;
            LinearLayout couponLayout = rootView.findViewById(id);
            if (couponLayout == null) {
                break missingId;
            }

            id = R.id.course_layout;
            RelativeLayout courseLayout = rootView.findViewById(id);
            if (courseLayout == null) {
                break missingId;
            }

            id = R.id.course_image;
            RoundedImageView courseImage = rootView.findViewById(id);
            if (courseImage == null) {
                break missingId;
            }

            id = R.id.img;
            CardView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.course_title;
            TextView courseTitle = rootView.findViewById(id);
            if (courseTitle == null) {
                break missingId;
            }

            id = R.id.course_recyclerview;
            RecyclerView courseRecyclerview = rootView.findViewById(id);
            if (courseRecyclerview == null) {
                break missingId;
            }

            id = R.id.deleivery_charges;
            LinearLayout deleiveryCharges = rootView.findViewById(id);
            if (deleiveryCharges == null) {
                break missingId;
            }

            id = R.id.delivery_price;
            TextView deliveryPrice = rootView.findViewById(id);
            if (deliveryPrice == null) {
                break missingId;
            }

            // The ID keeps its mixed case, so the resource name in a failure message reads
            // enterCouponCOde.
            id = R.id.enterCouponCOde;
            EditText enterCouponCOde = rootView.findViewById(id);
            if (enterCouponCOde == null) {
                break missingId;
            }

            id = R.id.edit_text_layout;
            LinearLayout editTextLayout = rootView.findViewById(id);
            if (editTextLayout == null) {
                break missingId;
            }

            id = R.id.field_details_card_doc_info_card_layout;
            RelativeLayout fieldDetailsCardDocInfoCardLayout = rootView.findViewById(id);
            if (fieldDetailsCardDocInfoCardLayout == null) {
                break missingId;
            }

            id = R.id.dispatch;
            RelativeLayout dispatch = rootView.findViewById(id);
            if (dispatch == null) {
                break missingId;
            }

            id = R.id.root_activity;
            RelativeLayout rootActivity = rootView.findViewById(id);
            if (rootActivity == null) {
                break missingId;
            }

            id = R.id.field_maarked_camera_layout;
            ConstraintLayout fieldMaarkedCameraLayout = rootView.findViewById(id);
            if (fieldMaarkedCameraLayout == null) {
                break missingId;
            }

            id = R.id.main_coupon_price;
            TextView mainCouponPrice = rootView.findViewById(id);
            if (mainCouponPrice == null) {
                break missingId;
            }

            id = R.id.main_grand_total;
            TextView mainGrandTotal = rootView.findViewById(id);
            if (mainGrandTotal == null) {
                break missingId;
            }

            id = R.id.main_tax_price;
            TextView mainTaxPrice = rootView.findViewById(id);
            if (mainTaxPrice == null) {
                break missingId;
            }

            id = R.id.main_total_price;
            TextView mainTotalPrice = rootView.findViewById(id);
            if (mainTotalPrice == null) {
                break missingId;
            }

            id = R.id.constraint_layout3;
            LinearLayout constraintLayout3 = rootView.findViewById(id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.purchase_activity_nested;
            NestedScrollView purchaseActivityNested = rootView.findViewById(id);
            if (purchaseActivityNested == null) {
                break missingId;
            }

            id = R.id.redeem_alert;
            TextView redeemAlert = rootView.findViewById(id);
            if (redeemAlert == null) {
                break missingId;
            }

            id = R.id.redeem_coin_value;
            TextView redeemCoinValue = rootView.findViewById(id);
            if (redeemCoinValue == null) {
                break missingId;
            }

            id = R.id.redeem_layout;
            LinearLayout redeemLayout = rootView.findViewById(id);
            if (redeemLayout == null) {
                break missingId;
            }

            id = R.id.single_applied_coupon_price;
            TextView singleAppliedCouponPrice = rootView.findViewById(id);
            if (singleAppliedCouponPrice == null) {
                break missingId;
            }

            id = R.id.single_applied_coupon_txt;
            TextView singleAppliedCouponTxt = rootView.findViewById(id);
            if (singleAppliedCouponTxt == null) {
                break missingId;
            }

            id = R.id.single_coupon_applied_cvr;
            RelativeLayout singleCouponAppliedCvr = rootView.findViewById(id);
            if (singleCouponAppliedCvr == null) {
                break missingId;
            }

            id = R.id.single_purchase_price_txt;
            TextView singlePurchasePriceTxt = rootView.findViewById(id);
            if (singlePurchasePriceTxt == null) {
                break missingId;
            }

            id = R.id.bm_layout;
            LinearLayout bmLayout = rootView.findViewById(id);
            if (bmLayout == null) {
                break missingId;
            }

            // This check runs last, so its ID is reported only when every earlier view was found.
            id = R.id.validity_tv;
            TextView validityTv = rootView.findViewById(id);
            if (validityTv == null) {
                break missingId;
            }

            // Arguments map to parameters by position, not by name: address fills titleTv,
            // applyBtn fills action, and validityTv fills dueDateTxt. The cast throws
            // ClassCastException if the root is not a RelativeLayout, even when every child was
            // found.
            return new ActivityPurchaseNewBinding((RelativeLayout) rootView, address, addressLayout,
                    takeAreaphotoLayout, applyBtn, applyCouponCvr, applyCouponCvrMultiple,
                    attendUpdateLayout, btnSingleAppliedCouponRemove, checkRedeemCoin,
                    chooseAddress, couponDescCover, couponLayout, courseLayout, courseImage, img,
                    courseTitle, courseRecyclerview, deleiveryCharges, deliveryPrice,
                    enterCouponCOde, editTextLayout, fieldDetailsCardDocInfoCardLayout, dispatch,
                    rootActivity, fieldMaarkedCameraLayout, mainCouponPrice, mainGrandTotal,
                    mainTaxPrice, mainTotalPrice, constraintLayout3, purchaseActivityNested,
                    redeemAlert, redeemCoinValue, redeemLayout, singleAppliedCouponPrice,
                    singleAppliedCouponTxt, singleCouponAppliedCvr, singlePurchasePriceTxt,
                    bmLayout, validityTv);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name, and it throws Resources.NotFoundException for an ID the
        // resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the full resource name of the first missing view, so callers of
        // bind never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
