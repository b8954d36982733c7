/*
 * On pull-to-refresh, resets the static Constants.HOME_DATA to an empty string and then calls
 * loadHomeData. Because the reset comes first, loadHomeData already sees the cleared value.
 */
package app.theme.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.theme.fragment.HomeTabsFragment;

import app.client.core.config.Constants;

public final class HomeTabsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeTabsFragment fragment;

    @Override
    public final void onRefresh() {
        HomeTabsFragment fragment = this.fragment;
        Constants.HOME_DATA = "";
        fragment.loadHomeData();
    }

    public HomeTabsRefreshListener(HomeTabsFragment fragment) {
        this.fragment = fragment;
    }
}
