/*
 * Ties the home tabs banner pager to the fragment's view binding. Each page selection writes a
 * "current/total" counter into bannerpos. Any scroll state other than idle disables the
 * swipe-refresh layout, and idle enables it again. Both callbacks read fragment.binding when they
 * run, and checkNotNull throws NullPointerException if the binding is null at that moment.
 */
package app.theme.home.listeners;

import androidx.viewpager.widget.ViewPager;

import com.myapp.android.model.theme.Advertisement;
import com.myapp.android.theme.fragment.HomeTabsFragment;

import app.databinding.FragmentTabsHomeBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdPageChangeListener implements ViewPager.OnPageChangeListener {
    public final List<Advertisement> ads;
    public final HomeTabsFragment fragment;

    public AdPageChangeListener(List<Advertisement> ads, HomeTabsFragment fragment) {
        this.ads = ads;
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No implementation needed
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, so the counter shows one more than it: the third of five ads
        // gives "3/5".
        String pageInfo = "" + (position + 1) + '/' + ads.size();
        FragmentTabsHomeBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.bannerpos.setText(pageInfo);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        HomeTabsFragment fragment = this.fragment;
        // Pull-to-refresh is only allowed while the pager is idle
        if (state == 0) {
            FragmentTabsHomeBinding homeBinding = fragment.binding;
            Intrinsics.checkNotNull(homeBinding);
            homeBinding.swipeRefresh.setEnabled(true);
        } else {
            FragmentTabsHomeBinding homeBinding2 = fragment.binding;
            Intrinsics.checkNotNull(homeBinding2);
            homeBinding2.swipeRefresh.setEnabled(false);
        }
    }
}
