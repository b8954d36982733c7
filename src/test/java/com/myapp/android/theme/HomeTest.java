/*
 * Robolectric tests of the signed-in home screen, ThemeActivity, fed by the backend that AppTest
 * provides. home() signs in, builds the activity to visible and waits until the tile grid has
 * items, and most tests start from it, tap a view, then inspect the intent the activity started, a
 * dialog, a toast, stored preferences or the current navigation destination. Some tests edit
 * backend.data before a reload or hold the backend's lock to delay its replies. Static state such
 * as AppState, Constants.HOME_DATA and PreferencesHelper is read once the asynchronous calls have
 * landed.
 */
package com.myapp.android.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.appDetailsDesc.AppDetailsActivity;
import com.myapp.android.helpDesk.HelpDeskActivity;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;
import com.myapp.android.login.activity.LoginModuleActivity;
import com.myapp.android.notification.NotificationActivity;
import com.myapp.android.profile.ProfileActivityNew;
import com.myapp.android.pdfvideodownload.activity.activity.ViewPagerPdfDownloadActivity;
import com.myapp.android.purchasehistory.PurchaseHistoryNewActivity;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.activity.ThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.client.core.config.Constants;
import app.config.AppState;
import app.theme.home.listeners.HomeTabsRefreshListener;
import app.util.PreferencesHelper;
import com.myapp.android.theme.fragment.HomeTabsFragment;
import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

public class HomeTest extends AppTest {

    /** The signed-in user's home, once its tiles show. */
    static ThemeActivity home() throws Exception {
        signIn();
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.mainCatList);
        // The grid is empty until the home reply arrives, so callers of home() can read rows at
        // once without racing that reply.
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void dashboardShowsTheUsersHomeFromTheServer() throws Exception {
        ThemeActivity activity = home();
        RecyclerView grid = activity.findViewById(R.id.mainCatList);
        // The two featured tests are cards of their own, not grid tiles.
        assertEquals(6, grid.getAdapter().getItemCount());
        // The greeting is the user's name from the server followed by " !".
        assertEquals("Demo Learner !", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintBanner).getVisibility());
        // The banner counter reads position over count, here the first of two banners.
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.bannerpos)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintBottom).getVisibility());
    }

    @Test
    public void footerSlideshowMovesAtTheServersInterval() throws Exception {
        ThemeActivity activity = home();
        HomeTabsFragment home = (HomeTabsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.theme_nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
        // With two banners bannerPosition flips between 0 and 1, so after five seconds of
        // main-looper time it must equal 1 - shown, for example 0 becoming 1.
        int shown = home.bannerPosition;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1 - shown, home.bannerPosition);
    }

    @Test
    public void aTabOpensTheScreenOfItsType() throws Exception {
        ThemeActivity activity = home();
        RecyclerView grid = activity.findViewById(R.id.mainCatList);
        // The first tile starts SubCatActivity, and its title and revert_api extras name the tab
        // that was tapped.
        click(Views.row(grid, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubCatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("All Courses", intent.getStringExtra("title"));
        assertEquals("all_courses", intent.getStringExtra("revert_api"));
    }

    @Test
    public void pullToRefreshLoadsTheHomeAgain() throws Exception {
        ThemeActivity activity = home();
        // A seventh tab is appended to the backend's home_tabs, so the refreshed grid must grow
        // from 6 items to 7.
        JsonObject tab = new JsonObject();
        tab.addProperty("id", "9");
        tab.addProperty("title", "New Tab");
        tab.addProperty("type", "2");
        backend.data.getAsJsonArray("home_tabs").add(tab);

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefresh);
        // onRefresh() is called directly rather than through a swipe, so the spinner is set by
        // hand; the wait below also requires it to be cleared, which shows that the reload turned
        // it off.
        refresh.setRefreshing(true);
        new HomeTabsRefreshListener((HomeTabsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.theme_nav_host).getChildFragmentManager().getPrimaryNavigationFragment()).onRefresh();
        RecyclerView grid = activity.findViewById(R.id.mainCatList);
        Wait.until(() -> grid.getAdapter().getItemCount() == 7 && !refresh.isRefreshing());
    }

    @Test
    public void leavingHomeBeforeItsReplyArrivesIsNoCrash() throws Exception {
        signIn();
        // The replacement answers nothing while its lock is held, so the home reply comes after the screen is gone.
        synchronized (backend) {
            Robolectric.buildActivity(ThemeActivity.class).setup().pause().stop().destroy();
        }
        // The home reply still lands after destroy and fills Constants.HOME_DATA; the test passes
        // as long as nothing throws while the test waits.
        Wait.until(() -> !Constants.HOME_DATA.isEmpty());
    }

    @Test
    public void clickAndEarnAddsCoinsOncePerInterval() throws Exception {
        ThemeActivity activity = home();
        Wait.until(() -> activity.findViewById(R.id.clickEarnsLayout).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.clickEarnsLayoutTab));
        // The first tap credits 5 coins to the view model and to AppState.coins and stores a
        // nonzero "time" preference for the tap.
        Wait.until(() -> activity.getTestLangViewModel().getCoinCount().getValue() == 5.0);
        assertEquals(5.0, AppState.coins, 0);
        assertTrue(PreferencesHelper.getInstance().preferences.getLong("time", 0) > 0);

        // A second tap within the interval gives only the toast, and the backend's balance for
        // user 1 stays at 5, so the coins are credited once.
        click(activity.findViewById(R.id.clickEarnsLayoutTab));
        assertEquals("You can earn coin after some time...", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(5.0, backend.user("id", "1").get("coins").getAsDouble(), 0);
    }

    @Test
    public void socialLinkAndContactComeFromTheServer() throws Exception {
        ThemeActivity activity = home();
        // The social link arrives with a later reply, so the test waits for AppState.telegram
        // before tapping.
        Wait.until(() -> !AppState.telegram.isEmpty());
        click(activity.findViewById(R.id.telegram));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://t.me/example", intent.getDataString());
        // The contact details from the server are kept under the "help" preference.
        assertTrue(PreferencesHelper.getInstance().preferences.getString("help", "").contains("support@example.com"));
    }

    /** The screen (or intent action) each side-menu entry opens, by its position. */
    @Test
    public void sideMenuEntriesOpenTheirScreens() throws Exception {
        ThemeActivity activity = home();
        // Waits until the server's contact data is stored before the menu is tapped, since entry 4
        // shows it.
        Wait.until(() -> !PreferencesHelper.getInstance().preferences.getString("help", "").isEmpty());
        RecyclerView menu = activity.findViewById(R.id.leftMenuRV);
        // Each position holds the class the menu entry starts or the intent action it uses; null
        // marks the contact entry, which opens a sheet instead of an activity.
        String[] opens = {ViewPagerPdfDownloadActivity.class.getName(), MyAppLiveTestActivity.class.getName(),
                PurchaseHistoryNewActivity.class.getName(), HelpDeskActivity.class.getName(), null,
                Intent.ACTION_CHOOSER, AppDetailsActivity.class.getName()};
        for (int i = 0; i < opens.length; i++) {
            click(Views.row(menu, i));
            if (opens[i] == null) {
                // Contact us: a sheet with the numbers and e-mail the server gave
                assertTrue(Views.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "9876500001 , 9876500002"));
                ShadowDialog.getLatestDialog().dismiss();
                continue;
            }
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Explicit intents are compared by component class and the rest by action, which is
            // how position 5's chooser matches Intent.ACTION_CHOOSER.
            assertEquals(opens[i], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
            // Position 6 opens AppDetailsActivity with the terms endpoint as its api_url.
            if (i == 6) assertTrue(intent.getStringExtra("api_url").endsWith("master_hit/terms"));
        }
    }

    @Test
    public void bellAndQuickLinksOpenTheirScreens() throws Exception {
        ThemeActivity activity = home();
        click(activity.findViewById(R.id.notificationLL));
        assertEquals(NotificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.livetest));
        assertEquals(MyAppLiveTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.liveclass));
        // Live classes switch the home's navigation destination instead of starting an activity.
        assertEquals(R.id.myLiveClass, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void headerOpensProfileSearchAndWalletHistory() throws Exception {
        ThemeActivity activity = home();
        click(activity.findViewById(R.id.userNameTV));
        assertEquals(ProfileActivityNew.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Each pair is the header button to tap and the navigation destination SubCatActivity must
        // open on.
        int[][] screens = {{R.id.searchIV, R.id.searchCourseFragment}, {R.id.walletHistoryIV, R.id.walletTransactionFragment}};
        for (int[] screen : screens) {
            click(activity.findViewById(screen[0]));
            // SubCatActivity is built from the captured intent so the test can read which fragment
            // that intent lands it on.
            SubCatActivity host = Robolectric.buildActivity(SubCatActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(screen[1], host.navController.getCurrentDestination().getId());
        }
    }

    @Test
    public void anUpdateOfferedIsDownloadedAndInstalledFromTheSnackbar() throws Exception {
        // The property is set before home() builds the activity, whose update helper then holds a
        // FakeAppUpdateManager that offers an update; it is cleared in finally so later tests do
        // not see it.
        System.setProperty("myapp.update", "2");
        try {
            ThemeActivity activity = home();
            FakeAppUpdateManager store = (FakeAppUpdateManager) activity.updateHelper.appUpdateManager;
            assertTrue(store.isConfirmationDialogVisible());
            // The fake is driven through accept, download start and download completion; idle()
            // then lets the main looper post the snackbar before its action is tapped.
            store.userAcceptsUpdate();
            store.downloadStarts();
            store.downloadCompletes();
            shadowOf(Looper.getMainLooper()).idle();
            click(activity.findViewById(com.google.android.material.R.id.snackbar_action));
            assertTrue(store.isInstallSplashScreenVisible());
        } finally {
            System.clearProperty("myapp.update");
        }
    }

    @Test
    public void logoutFromTheMenuEndsTheSession() throws Exception {
        ThemeActivity activity = home();
        RecyclerView menu = activity.findViewById(R.id.leftMenuRV);
        // Logout is the menu's last row.
        click(Views.row(menu, menu.getAdapter().getItemCount() - 1));
        // 100 ms of looper time lets the confirmation dialog show before its confirm button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSuccess));
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginModuleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored jwt is empty after logout, and the login screen is started.
        assertEquals("", PreferencesHelper.getInstance().preferences.getString("jwt", ""));
    }
}
