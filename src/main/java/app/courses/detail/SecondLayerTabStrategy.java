package app.courses.detail;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.courses.fragment.MyAppSeconLayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Takes each tab title from the adapter's tile list, so titles follow the tiles the pager shows.
 */
public final class SecondLayerTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final MyAppSeconLayer.TilePagerAdapter adapter;
    public final MyAppSeconLayer fragment;

    public SecondLayerTabStrategy(@NonNull MyAppSeconLayer.TilePagerAdapter adapter, @NonNull MyAppSeconLayer fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        MyAppSeconLayer.TilePagerAdapter tilePagerAdapter = this.adapter;
        MyAppSeconLayer secondLayer = this.fragment;
        Intrinsics.checkNotNullParameter(tilePagerAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(secondLayer, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The tile list must hold an entry for every position, or get throws
        // IndexOutOfBoundsException.
        tab.setText(tilePagerAdapter.tiles.get(position).getTile_name());
        // Smooth-scrolls the second-layer pager to the tab only once the tab has a valid position,
        // so configuring tabs keeps the user's page; a new adapter starts at the default index.
        if (tab.getPosition() != TabLayout.Tab.INVALID_POSITION) {
            secondLayer.getViewPager().setCurrentItem(tab.getPosition(), true);
        }
    }
}
