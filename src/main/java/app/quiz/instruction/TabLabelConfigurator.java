/*
 * Sets each tab's text to the array entry at the tab's position.
 */
package app.quiz.instruction;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class TabLabelConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] tabLabels;

    public TabLabelConfigurator(String[] strArr) {
        this.tabLabels = strArr;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        String[] strArr = this.tabLabels;
        Intrinsics.checkNotNullParameter(strArr, "$tabArray");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The array needs at least as many entries as there are tabs; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        tab.setText(strArr[i]);
    }
}
