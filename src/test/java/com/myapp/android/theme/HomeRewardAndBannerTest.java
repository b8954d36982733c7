/*
 * Two home-screen tests that reuse HomeTest.home() for a signed-in home whose tiles have loaded.
 * One taps click-and-earn and reads the reward text from the congratulation dialog, and the other
 * waits for the banner pager's automatic move and checks where its scroller was sent.
 */
package com.myapp.android.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;


import com.myapp.android.R;
import com.myapp.android.courses.AutoScrollViewPager;
import com.myapp.android.theme.activity.ThemeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

public class HomeRewardAndBannerTest extends AppTest {

    @Test
    public void clickAndEarnShowsTheRewardInTheCongratulationDialog() throws Exception {
        ThemeActivity activity = HomeTest.home();
        Wait.until(() -> activity.findViewById(R.id.clickEarnsLayout).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.clickEarnsLayoutTab));
        // The wait requires both a dialog and its description view, so the text read below belongs
        // to the reward dialog and not to some earlier dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.logout_desc) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("You earned 5 coins", ((TextView) dialog.findViewById(R.id.logout_desc)).getText().toString());
        assertTrue(Views.shows(dialog, "Congratulations!"));
    }

    @Test
    public void theBannersMovePagesThroughTheScaledScroller() throws Exception {
        ThemeActivity activity = HomeTest.home();
        AutoScrollViewPager pager = activity.findViewById(R.id.viewPager);
        Wait.until(() -> pager.getCurrentItem() == 1);
        // Moving from page 0 to page 1 sends the scroller one full page, so its final x equals the
        // pager width, for example 720 for a pager 720 pixels wide.
        assertEquals(pager.getWidth(), pager.scroller.getFinalX());
    }
}
