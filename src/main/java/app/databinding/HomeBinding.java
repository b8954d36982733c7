/*
 * Holds typed references to a home screen layout whose root is a SwipeRefreshLayout, with all
 * views supplied through the constructor. Each field except root is copied from the parameter of
 * the same name; root is a second name for rootView and is what getRoot returns.
 * docRecycNoDataLayout holds a NoDataFoundBinding rather than a view, so that included layout is
 * reached through its own binding object.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.courses.AutoScrollViewPager;
import com.skydoves.elasticviews.ElasticLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class HomeBinding {
    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ImageView bagBtn;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final RelativeLayout pagerLayout;

    @NonNull
    public final TextView txtCat2;

    @NonNull
    public final ConstraintLayout videoCatLayout;

    @NonNull
    public final ConstraintLayout bookCatLayout;

    @NonNull
    public final ImageView cat1Img;

    @NonNull
    public final TextView txtCat1;

    @NonNull
    public final RelativeLayout pagerLayout2;

    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final RelativeLayout pagerLayout3;

    @NonNull
    public final LinearLayout layoutLeft;

    @NonNull
    public final LinearLayout layoutRight;

    @NonNull
    public final RecyclerView combo;

    @NonNull
    public final TextView txtProduct1;

    @NonNull
    public final LinearLayout contentScreen;

    @NonNull
    public final LinearLayout errorLayout;

    /**
     * Filled from the constructor's first argument. refreshLayout comes from a separate parameter
     * of the same type, so whether the two refer to one view depends on what the caller passes.
     */
    @NonNull
    public final SwipeRefreshLayout rootView;

    /**
     * A binding object, not a View. Its layout is reached through that object.
     */
    @NonNull
    public final NoDataFoundBinding docRecycNoDataLayout;

    @NonNull
    public final ElasticLayout cardview;

    @NonNull
    public final ElasticLayout videoCourseCard;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView header;

    @NonNull
    public final RelativeLayout sec2warp;

    @NonNull
    public final RelativeLayout mainWarp;

    @NonNull
    public final TextView txtProduct2;

    /**
     * Typed as the app's own AutoScrollViewPager, so only a view of that class can be passed in.
     */
    @NonNull
    public final AutoScrollViewPager pager;

    @NonNull
    public final RelativeLayout lesWarp;

    @NonNull
    public final SwipeRefreshLayout root;

    /**
     * Arguments are positional, and neighbouring parameters often share a type: titleTv, txtCat2
     * and txtCat1 are all TextView, and three ElasticLayout parameters sit together. A swapped
     * argument therefore compiles and silently puts a view into the wrong field.
     */
    public HomeBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull TextView titleTv, @NonNull ImageView bagBtn, @NonNull RelativeLayout toolbar,
            @NonNull ImageView bagIcon, @NonNull RelativeLayout pagerLayout,
            @NonNull TextView txtCat2, @NonNull ConstraintLayout videoCatLayout,
            @NonNull ConstraintLayout bookCatLayout,
            @NonNull ImageView cat1Img, @NonNull TextView txtCat1, @NonNull RelativeLayout pagerLayout2,
            @NonNull TextView txtRoutes, @NonNull DotsIndicator dotsIndicator,
            @NonNull RelativeLayout pagerLayout3, @NonNull TextView productLabel,
            @NonNull LinearLayout layoutLeft, @NonNull LinearLayout layoutRight,
            @NonNull RecyclerView combo, @NonNull TextView txtProduct1,
            @NonNull LinearLayout contentScreen, @NonNull LinearLayout errorLayout,
            @NonNull CardView avatarIcon, @NonNull NoDataFoundBinding docRecycNoDataLayout,
            @NonNull ElasticLayout cardview, @NonNull ElasticLayout videoCourseCard,
            @NonNull ElasticLayout emergencyMain,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView image, @NonNull TextView header,
            @NonNull RelativeLayout sec2warp, @NonNull RelativeLayout mainWarp,
            @NonNull TextView sectionTitle,
            @NonNull TextView txtProduct2, @NonNull AutoScrollViewPager pager, @NonNull RelativeLayout lesWarp) {
        // Each assignment copies the parameter of the same name. No field takes a view from a
        // differently named parameter except root.
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.bagBtn = bagBtn;
        this.toolbar = toolbar;
        this.pagerLayout = pagerLayout;
        this.txtCat2 = txtCat2;
        this.videoCatLayout = videoCatLayout;
        this.bookCatLayout = bookCatLayout;
        this.cat1Img = cat1Img;
        this.txtCat1 = txtCat1;
        this.pagerLayout2 = pagerLayout2;
        this.dotsIndicator = dotsIndicator;
        this.pagerLayout3 = pagerLayout3;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.combo = combo;
        this.txtProduct1 = txtProduct1;
        this.contentScreen = contentScreen;
        this.errorLayout = errorLayout;
        this.docRecycNoDataLayout = docRecycNoDataLayout;
        this.cardview = cardview;
        this.videoCourseCard = videoCourseCard;
        this.refreshLayout = refreshLayout;
        this.image = image;
        this.header = header;
        this.sec2warp = sec2warp;
        this.mainWarp = mainWarp;
        this.txtProduct2 = txtProduct2;
        this.pager = pager;
        this.lesWarp = lesWarp;
        // A second name for rootView, used by getRoot.
        this.root = rootView;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
