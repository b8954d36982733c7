/*
 * Binds the fragment_tabs_home layout, whose root is a SwipeRefreshLayout, to final view fields
 * plus a nested NoDataFoundBinding. inflate creates the tree and hands it to the private
 * constructor. The constructor casts the root and then resolves each child id in declaration order
 * through find. The first missing id stops construction with a NullPointerException that names it.
 * The nested empty-state binding is resolved last, so its own lookups run only after every other
 * view has been found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.R;
import com.myapp.android.courses.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** Binding of fragment_tabs_home: the home dashboard of HomeTabsFragment. */
public final class FragmentTabsHomeBinding {
    @NonNull public final SwipeRefreshLayout root;
    /**
     * Same object as root: both names refer to the one SwipeRefreshLayout.
     */
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final LinearLayout visibleLayout;
    @NonNull public final View topBg;
    @NonNull public final View myAccess;
    @NonNull public final TextView userName;
    @NonNull public final TextView morning;
    @NonNull public final ConstraintLayout constraintBanner;
    @NonNull public final AutoScrollViewPager viewPager;
    @NonNull public final RelativeLayout dotRelativeLayout;
    @NonNull public final DotsIndicator dot1;
    @NonNull public final TextView bannerpos;
    @NonNull public final TextView myLibrary;
    @NonNull public final TextView liveclass;
    @NonNull public final TextView livetest;
    @NonNull public final LinearLayout clickEarnsLayout;
    @NonNull public final LinearLayout clickEarnsLayoutTab;
    @NonNull public final TextView clickEarnsLayoutTitle;
    @NonNull public final LinearLayout parentCard;
    @NonNull public final LinearLayout curretAffairTab;
    @NonNull public final ImageView curentAffairImage;
    @NonNull public final TextView curentAffairImageTitle;
    @NonNull public final LinearLayout parentCard2;
    @NonNull public final LinearLayout todayTopicTesttab;
    @NonNull public final ImageView todayTopicTestTabImage;
    @NonNull public final TextView todayTopicTestTabTitle;
    @NonNull public final RecyclerView mainCatList;
    @NonNull public final ConstraintLayout constraintBottom;
    @NonNull public final ImageView bottomImage;
    @NonNull public final NoDataFoundBinding noDataFoundLayout;

    private FragmentTabsHomeBinding(@NonNull View rootView) {
        // Throws ClassCastException if the inflated layout's root is not a SwipeRefreshLayout.
        root = (SwipeRefreshLayout) rootView;
        // No lookup is needed because the layout root is the refresh view itself, so either field
        // can be used for refresh handling.
        swipeRefresh = root;
        visibleLayout = find(rootView, R.id.visibleLayout);
        topBg = find(rootView, R.id.topBg);
        myAccess = find(rootView, R.id.myAccess);
        userName = find(rootView, R.id.userName);
        morning = find(rootView, R.id.morning);
        constraintBanner = find(rootView, R.id.constraintBanner);
        viewPager = find(rootView, R.id.viewPager);
        dotRelativeLayout = find(rootView, R.id.dotRelativeLayout);
        dot1 = find(rootView, R.id.dot1);
        bannerpos = find(rootView, R.id.bannerpos);
        myLibrary = find(rootView, R.id.myLibrary);
        liveclass = find(rootView, R.id.liveclass);
        livetest = find(rootView, R.id.livetest);
        clickEarnsLayout = find(rootView, R.id.clickEarnsLayout);
        clickEarnsLayoutTab = find(rootView, R.id.clickEarnsLayoutTab);
        clickEarnsLayoutTitle = find(rootView, R.id.clickEarnsLayoutTitle);
        parentCard = find(rootView, R.id.parentCard);
        curretAffairTab = find(rootView, R.id.curretAffairTab);
        curentAffairImage = find(rootView, R.id.curentAffairImage);
        curentAffairImageTitle = find(rootView, R.id.curentAffairImageTitle);
        parentCard2 = find(rootView, R.id.parentCard2);
        todayTopicTesttab = find(rootView, R.id.todayTopicTesttab);
        todayTopicTestTabImage = find(rootView, R.id.todayTopicTestTabImage);
        todayTopicTestTabTitle = find(rootView, R.id.todayTopicTestTabTitle);
        mainCatList = find(rootView, R.id.mainCatList);
        constraintBottom = find(rootView, R.id.constraintBottom);
        bottomImage = find(rootView, R.id.bottomImage);
        // The included layout's root is found by id first, then NoDataFoundBinding.bind checks
        // that layout's own children. A child missing there is reported with that child's id, not
        // with noDataFoundLayout.
        noDataFoundLayout = NoDataFoundBinding.bind(find(rootView, R.id.noDataFoundLayout));
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentTabsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tabs_home, parent, false);
        // attachToParent true requires a non-null parent. Inflating unattached first gives back
        // the layout root itself, which is what the constructor casts, instead of the parent that
        // inflate returns when it attaches.
        if (attachToParent) parent.addView(root);
        return new FragmentTabsHomeBinding(root);
    }

    /**
     * The generic return type is fixed by the field being assigned. An absent view becomes a
     * NullPointerException carrying the full resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
