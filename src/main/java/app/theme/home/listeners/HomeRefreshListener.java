/*
 * On pull-to-refresh, empties the home list shown by the fragment's adapter and then asks the
 * fragment to fetch its content again. Clearing first means the old items are not shown while the
 * new fetch runs.
 */
package app.theme.home.listeners;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.theme.fragment.HomeFragment;

import java.util.Collections;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;

    @Override
    public final void onRefresh() {
        HomeFragment fragment = this.fragment;
        // Clear the current list before reloading the home content
        ListAdapter adapter = fragment.adapter;
        // The adapter may still be null. In that case only the fetch runs.
        if (adapter != null) {
            adapter.submitList(Collections.emptyList());
        }
        fragment.fetchContent();
    }

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
