/*
 * Robolectric tests of the wallet screens, run against the Backend replacement. Before each test a
 * fresh backend starts and the seeded user is signed in through AppTest.signIn. After each test
 * the backend stops, the cached client is dropped and the AppState switches are emptied. Tests
 * reach the wallet and downloads tabs through ThemeActivity's bottom navigation, and open the
 * transaction history in SubCatActivity with the "wallet" extra. Replies arrive on other threads,
 * so Wait.until idles the main looper until a row count or visibility is reached. The seeded
 * history gives a first page of 20 rows and 22 rows in all.
 */
package com.myapp.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.myapp.android.R;
import com.myapp.android.baseClass.TestLangViewModel;
import com.myapp.android.databinding.FragmentWalletTransactionBinding;
import com.myapp.android.databinding.MywalletTransactionBinding;
import android.content.Intent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.activity.ThemeActivity;
import com.myapp.android.utils.MyApp;
import com.myapp.android.wallet.fragment.MyWalletFragment;
import com.myapp.android.wallet.fragment.WalletTransactionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.config.AppState;
import backend.Backend;
import testutil.AppTest;
import testutil.Screens;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * A new backend for each test, so data a test changes does not carry over.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.start();
        // Backend.start has just pointed myapp.backend at the new server, so the cached client is
        // cleared and the next one is built for this port.
        MyApp.retrofit = null;
        AppTest.signIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
        MyApp.retrofit = null;
        // Chained assignment: all three switches become "".
        AppState.groupChat = AppState.timerEnabled = AppState.mode = "";
    }

    /** The screen a navigation host shows. */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F shown(FragmentActivity host, int navHost) {
        // Runs pending fragment transactions and navigation first. The nav host's child manager
        // then holds the current destination as its primary navigation fragment. The cast is
        // unchecked, so a wrong type fails at the caller.
        shadowOf(Looper.getMainLooper()).idle();
        return (F) host.getSupportFragmentManager().findFragmentById(navHost).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void walletShowsTheCoinsTheirRupeeValueAndTheRate() {
        ThemeActivity host = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bottomNavView)).setSelectedItemId(R.id.wallet);
        MywalletTransactionBinding wallet = ((MyWalletFragment) shown(host, R.id.theme_nav_host)).getBinding();

        TestLangViewModel model = host.getTestLangViewModel();
        // Rate 0.5 and 25 coins: 25 × 0.5 = 12.5, the value the calculation text shows.
        model.getCoinRate().setValue(0.5);
        model.updateCoins(25.0);
        assertEquals("25", wallet.coinsValue.getText().toString());
        assertEquals("so 25 coins is equal to 12.5 Rs", wallet.coinCalculation.getText().toString());
        assertEquals("1 Coins is Equal to 0.5 Rs", wallet.convertionRate.getText().toString());
        assertFalse(wallet.clickEarnsTxt.getText().toString().contains("\n"));
    }

    @Test
    public void downloadsOpensFromTheWalletTab() {
        ThemeActivity host = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        BottomNavigationView nav = host.findViewById(R.id.bottomNavView);
        nav.setSelectedItemId(R.id.wallet);
        // Wallet is selected first, so the switch to downloads starts from the wallet tab.
        nav.setSelectedItemId(R.id.downloadFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.downloadFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void transactionsComeInPagesAndARefreshStartsOver() throws Exception {
        // Shown in the screen's coins field, as checked below.
        AppState.coins = 57;
        SubCatActivity host = Robolectric.buildActivity(SubCatActivity.class, new Intent().putExtra("wallet", "1")).setup().get();
        FragmentWalletTransactionBinding screen = ((WalletTransactionFragment) shown(host, R.id.nav_host_fragment)).getBinding();
        RecyclerView list = screen.transactionRecyclerView;
        // Waits for the first page of 20 rows.
        Wait.until(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("57", screen.coinsValue.getText().toString());
        // Lets the list lay out its rows, so getChildAt(0) exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Today's test", ((TextView) list.getChildAt(0).findViewById(R.id.transaction_title)).getText().toString());

        // scrolling to the end brings the second (last) page
        list.scrollBy(0, 100_000);
        // 20 rows from the first page plus 2 from the second.
        Wait.until(() -> list.getAdapter().getItemCount() == 22);
        assertFalse(screen.swipeRefresh.isRefreshing());

        // SwipeRefreshLayout keeps its refresh listener in the private field mListener. Calling it
        // directly runs a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.swipeRefresh)).onRefresh();
        // The refresh replaces the rows with page one again. A further scroll brings back 22 rows,
        // so paging has restarted.
        Wait.until(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100_000);
        Wait.until(() -> list.getAdapter().getItemCount() == 22);
    }

    @Test
    public void aRefreshAfterAnEmptyHistoryShowsTheTransactionsInsteadOfTheEmptyPanel() throws Exception {
        // The seeded transactions are kept aside and replaced with an empty list, so the first
        // load shows the empty panel. They are restored before the refresh.
        JsonArray transactions = backend.data.getAsJsonArray("reward_transactions");
        backend.data.add("reward_transactions", new JsonArray());
        SubCatActivity host = Robolectric.buildActivity(SubCatActivity.class, new Intent().putExtra("wallet", "1")).setup().get();
        FragmentWalletTransactionBinding screen = ((WalletTransactionFragment) shown(host, R.id.nav_host_fragment)).getBinding();
        View empty = screen.noDataFound.noDataFoundRL;
        Wait.until(() -> empty.getVisibility() == View.VISIBLE);

        backend.data.add("reward_transactions", transactions);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.swipeRefresh)).onRefresh();
        Wait.until(() -> screen.transactionRecyclerView.getAdapter().getItemCount() == 20);
        // Once rows arrive, the empty panel must be hidden again.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void onAPhoneAScrollDownTheHistoryFromTheToolbarShowsTheSecondPage() {
        ThemeActivity home = Robolectric.buildActivity(ThemeActivity.class).setup().visible().get();
        Screens.click(home.findViewById(R.id.walletHistoryIV));
        // Built from the Intent that the toolbar icon's click started, as the app opens it.
        SubCatActivity host = Robolectric.buildActivity(SubCatActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = host.findViewById(R.id.transaction_recycler_view);
        Wait.until(() -> list.getAdapter().getItemCount() == 20);

        list.scrollBy(0, 100_000);
        Wait.until(() -> list.getAdapter().getItemCount() == 22);
        // The second scroll brings the last row, adapter position 21 of 22, into view. Otherwise
        // findViewHolderForAdapterPosition would return null.
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Signed up", ((TextView) list.findViewHolderForAdapterPosition(21).itemView.findViewById(R.id.transaction_title)).getText().toString());
    }
}
