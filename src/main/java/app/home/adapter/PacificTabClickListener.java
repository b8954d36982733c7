package app.home.adapter;

import android.view.View;

import com.myapp.android.model.theme.HomeTab;

/**
 * Click handler for a pacific-style tab. It passes the tab bound at creation time on to the
 * adapter's listener.
 */
public final class PacificTabClickListener extends h.s.b.j_2 implements h.s.a.l_2 {

   public  final  HomeTabsAdapter adapter;
   public  final  HomeTab tab;

    @Override
    public Object invoke(Object o) {
        View it = (View)o;
        h.s.b.i_2.f(it, "it");
        HomeTabsAdapter tabsAdapter = this.adapter;
        HomeTab selectedTab = this.tab;
        tabsAdapter.listener.onHomeTabSelected(selectedTab);
        return h.n_2.a;
    }

    public PacificTabClickListener(final HomeTabsAdapter adapter, final HomeTab tab) {
        super(1);
        this.adapter = adapter;
        this.tab = tab;
    }
}
