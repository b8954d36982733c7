/*
 * Hosts a two-page ViewPager2 with matching tabs. The adapter gets the two tab titles in page
 * order, and the titles' count sets the number of pages. createFragment maps page 0 to the
 * downloaded PDFs and every other page to the downloads list. TabLayoutMediator links the
 * TabLayout to the pager, and PdfTabConfigurationStrategy, given both the adapter and this
 * activity, configures each tab.
 */
package com.myapp.android.pdfvideodownload.activity.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;

import java.util.Arrays;
import java.util.List;

import app.download.fragment.DownloadsFragment;
import app.downloads.pdf.DownloadedPdfFragment;
import pdf.tabs.PdfTabConfigurationStrategy;

/**
 * The user's downloads in two tabs: the subjects of the downloaded PDFs and of the downloaded
 * videos.
 */
public final class ViewPagerPdfDownloadActivity extends MyAppBaseActivity {
    /**
     * Assigned in onCreate and exposed through getViewPager, so it is null before onCreate runs.
     */
    private ViewPager2 viewPager;

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_pdf_download);
        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The order of this list must match createFragment: the first title labels page 0, the PDF
        // page, and the second labels the downloads page.
        TabPagerAdapter adapter = new TabPagerAdapter(this, Arrays.asList(
                getString(R.string.download_tab_pdf), getString(R.string.download_tab_video)));
        viewPager.setAdapter(adapter);
        // attach needs the pager to already have its adapter, so this must come after setAdapter;
        // TabLayoutMediator refuses to attach to a pager without one.
        new TabLayoutMediator(tabLayout, viewPager, new PdfTabConfigurationStrategy(adapter, this)).attach();
    }

    /** The PDF subjects page, then the video subjects page, titled by titles. */
    public static final class TabPagerAdapter extends FragmentStateAdapter {
        public final List<CharSequence> titles;

        public TabPagerAdapter(FragmentActivity activity, List<CharSequence> titles) {
            super(activity);
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Every position except 0 yields a DownloadsFragment, so adding a third title without
            // changing this would give a second downloads page.
            return position == 0 ? new DownloadedPdfFragment() : new DownloadsFragment();
        }

        @Override
        public int getItemCount() {
            // The page count comes from titles, so with the two titles passed in onCreate there
            // are exactly two pages.
            return titles.size();
        }
    }
}
