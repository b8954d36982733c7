package app.databinding;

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

/**
 * Binding for a detail screen rooted in a RelativeLayout. All fields are final and set once.
 */
public final class DetailScreenBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView bagIcon;

    /**
     * buybutton and addToCart are both Buttons passed as separate arguments. A swap at the call
     * site changes which click target each field refers to.
     */
    @NonNull
    public final Button buybutton;

    @NonNull
    public final CardView viewFrame;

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

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView productIntelTitleTv;

    @NonNull
    public final TextView sizeTv;

    @NonNull
    public final TextView pack;

    @NonNull
    public final Button addToCart;

    @NonNull
    public final TextView saveTv;

    /**
     * Thirty-one positional arguments, many of them TextViews. Only position decides which
     * TextView each field receives; for example, sizeTv is the 23rd argument and pack the 26th.
     * Keep call sites in exactly this order.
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
    }
}
