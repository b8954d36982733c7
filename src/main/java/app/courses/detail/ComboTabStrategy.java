/*
 * Configures each tab that a TabLayoutMediator creates for a tabs layout. The tab's label is taken
 * from the name array by position, and the binding's view pager is moved to that tab.
 */
package app.courses.detail;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.TabsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ComboTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] tabNames;
    public final TabsBinding binding;

    public ComboTabStrategy(String[] tabNames, @NonNull TabsBinding binding) {
        this.tabNames = tabNames;
        this.binding = binding;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        String[] tabArray = this.tabNames;
        TabsBinding tabsBinding = this.binding;
        Intrinsics.checkNotNullParameter(tabArray, "$tabArray");
        Intrinsics.checkNotNullParameter(tabsBinding, "$this_with");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // position indexes tabNames directly, so the array needs at least as many entries as the
        // pager has pages, or this throws ArrayIndexOutOfBoundsException.
        tab.setText(tabArray[position]);
        // Smooth-scrolls the pager to the tab's own position once the tab has a valid position.
        if (tab.getPosition() != TabLayout.Tab.INVALID_POSITION) {
            tabsBinding.viewPager.setCurrentItem(tab.getPosition(), true);
        }
    }
}
