/*
 * Tab configuration strategy that labels the tab at position i with tabTitles[i].
 */
package app.quiz.instruction;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] tabTitles;

    public TabTitleConfigurator(String[] strArr) {
        this.tabTitles = strArr;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        String[] strArr = this.tabTitles;
        Intrinsics.checkNotNullParameter(strArr, "$tabArray");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The position indexes the array directly, so the mediator must not create more tabs than
        // there are titles, or this line throws.
        tab.setText(strArr[i]);
    }
}
