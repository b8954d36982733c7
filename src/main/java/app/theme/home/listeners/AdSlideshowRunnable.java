/*
 * Advances the home banner by one image and loads it into the binding's bottomImage with Glide.
 * The placeholder is shown while loading and on error. The next step is scheduled by reposting
 * fragment.sliderRunnable rather than this object, so the fragment's handler and sliderRunnable
 * field drive the loop. The banner index lives in fragment.bannerPosition and is shared between
 * runs.
 */
package app.theme.home.listeners;

import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.android.R;
import com.myapp.android.model.theme.Advertisement;
import com.myapp.android.theme.fragment.HomeTabsFragment;

import app.databinding.FragmentTabsHomeBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdSlideshowRunnable implements Runnable {
    public final List images;
    public final HomeTabsFragment fragment;
    public final int delayMillis;

    @Override
    public final void run() {
        List images = this.images;
        HomeTabsFragment fragment = this.fragment;
        int delayMillis = this.delayMillis;
        // Here size is the last valid index. With three images, bannerPosition goes 0→1, 1→2 and
        // 2→0. An empty list gives -1, which resets the index to 0, and images.get(0) then throws
        // IndexOutOfBoundsException.
        int size = images.size() - 1;
        int bannerPosition = fragment.bannerPosition;
        // Advance to the next banner, wrapping back to the first one
        if (size > bannerPosition) {
            bannerPosition++;
            fragment.bannerPosition = bannerPosition;
        } else {
            fragment.bannerPosition = 0;
        }
        RequestBuilder request = Glide.with(fragment.requireActivity()).load(((Advertisement) images.get(fragment.bannerPosition)).getUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder_16_9).error(R.mipmap.placeholder_16_9));
        FragmentTabsHomeBinding homeBinding = fragment.binding;
        Intrinsics.checkNotNull(homeBinding);
        ImageView bannerImage = homeBinding.bottomImage;
        Intrinsics.checkNotNull(bannerImage);
        request.into(bannerImage);
        // The loop keeps going only while the fragment's sliderRunnable is set. A null field makes
        // checkNotNull throw instead of posting.
        Handler handler = fragment.handler;
        Runnable sliderRunnable = fragment.sliderRunnable;
        Intrinsics.checkNotNull(sliderRunnable);
        handler.postDelayed(sliderRunnable, delayMillis);
    }

    public AdSlideshowRunnable(List images, HomeTabsFragment fragment, int delayMillis) {
        this.images = images;
        this.fragment = fragment;
        this.delayMillis = delayMillis;
    }
}
