/*
 * Builds a ViewPager2 of class lists under tabs. onCreateView inflates the layout, gives the pager
 * a LiveClassPagerAdapter with three titles, and links tabs and pager with TabLayoutMediator. The
 * adapter makes one page per title and picks each page's fragment by position.
 */
package com.myapp.android.liveClass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.R;

import java.util.Arrays;
import java.util.List;

import app.courses.live.CompletedClassesFragment;
import app.courses.live.LiveClassesFragment;
import app.courses.live.UpcomingClassesFragment;
import app.databinding.TabPagerBinding;
import app.liveclass.listener.TabConfigurator;

/**
 * The live class screen of the home's bottom navigation: tabs of the classes that are live now,
 * those still to come and those that are over.
 */
public final class LiveClassFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    /**
     * Null outside the span from onCreateView to onDestroyView, so getViewPager may only be called
     * while the view exists.
     */
    public TabPagerBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabPagerBinding.inflate(inflater, container, false);
        LiveClassPagerAdapter adapter = new LiveClassPagerAdapter(this, Arrays.asList(
                getString(R.string.live_now), getString(R.string.upcoming), getString(R.string.completed)));
        binding.pager.setAdapter(adapter);
        // TabLayoutMediator needs the pager's adapter already set when attach runs, which is why
        // these two lines come in this order.
        new TabLayoutMediator(binding.tabs, binding.pager, new TabConfigurator(adapter, this)).attach();
        return binding.getRoot();
    }

    public ViewPager2 getViewPager() {
        return binding.pager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, since the fragment can outlive its view.
        binding = null;
    }

    /** One page per tab, in the order of titles: live (type "0"), upcoming ("1"), completed ("2"). */
    public static final class LiveClassPagerAdapter extends FragmentStateAdapter {
        public final List<String> titles;

        public LiveClassPagerAdapter(Fragment fragment, List<String> titles) {
            super(fragment);
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Any position other than 0 or 1 falls to the default, so the third title, at position
            // 2, gets CompletedClassesFragment.
            switch (position) {
                case 0:
                    return new LiveClassesFragment();
                case 1:
                    return new UpcomingClassesFragment();
                default:
                    return new CompletedClassesFragment();
            }
        }

        @Override
        public int getItemCount() {
            // The page count follows the titles list: three titles give pages 0 to 2, and a fourth
            // title would also get CompletedClassesFragment.
            return titles.size();
        }
    }
}
