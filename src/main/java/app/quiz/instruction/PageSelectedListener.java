/*
 * Page-change callback that takes no action when a page is selected.
 */
package app.quiz.instruction;

import androidx.viewpager2.widget.ViewPager2;

public final class PageSelectedListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageSelected(int i) {
    }
}
