package com.myapp.android.courses;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.courses.ui.DurationScaledScroller;

/**
 * A ViewPager that moves to the next page every interval while auto scroll runs; with cycle on it
 * wraps from the last page to the first. scrollHandler carries the scroll messages (what = 0).
 * Its page moves run through scroller, put in ViewPager's place (ViewPager has no setter for it).
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private boolean cycle = true;
    /**
     * Runs after ViewPager's constructor, so the mScroller it made already exists and is replaced
     * here.
     */
    public final DurationScaledScroller scroller = installScroller();

    public final Handler scrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            PagerAdapter adapter = getAdapter();
            // Zero or one page, or another what, ends the chain: nothing is re-queued until
            // startAutoScroll.
            if (msg.what != 0 || adapter == null || adapter.getCount() <= 1) return;
            int next = getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                // Without cycle, the last page ends auto scroll.
                if (!cycle) return;
                next = 0;
            }
            setCurrentItem(next, true);
            // Each step queues the next, so a new interval applies from the following step.
            sendEmptyMessageDelayed(0, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private DurationScaledScroller installScroller() {
        try {
            // sInterpolator is static, hence get(null); if either field is not found, construction
            // fails with IllegalStateException.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            Field field = ViewPager.class.getDeclaredField("mScroller");
            interpolator.setAccessible(true);
            field.setAccessible(true);
            DurationScaledScroller scroller = new DurationScaledScroller(getContext(), (Interpolator) interpolator.get(null));
            field.set(this, scroller);
            return scroller;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void startAutoScroll() {
        // Dropping pending messages first keeps repeated starts from running two chains.
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }
}
