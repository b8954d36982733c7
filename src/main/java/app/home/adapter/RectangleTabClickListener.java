/*
 * Click callback for a home tab in the rectangle layout; on each click it forwards its captured
 * HomeTab to onHomeTabSelected on the adapter's listener.
 */
package app.home.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.myapp.android.model.theme.HomeTab;

public final class RectangleTabClickListener extends Lambda implements Function1 {

    public final  HomeTabsAdapter adapter;
    public final  HomeTab tab;

    @Override
    public Object invoke(Object o) {
        View it = (View)o;
        Intrinsics.checkNotNullParameter(it, "it");
        HomeTabsAdapter tabsAdapter = this.adapter;
        HomeTab selectedTab = this.tab;
        // Only the tab captured at bind time is reported; the clicked view is null-checked and
        // otherwise unused.
        tabsAdapter.listener.onHomeTabSelected(selectedTab);
        return Unit.INSTANCE;
    }

    public  RectangleTabClickListener(final HomeTabsAdapter adapter, final HomeTab tab) {
        super(1);
        this.adapter = adapter;
        this.tab = tab;
    }

}
