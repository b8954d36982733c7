/*
 * A ViewPager2 page-change callback whose page-selected handler does nothing.
 */
package app.courses.detail;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerPageListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageSelected(int i) {
    }
}
