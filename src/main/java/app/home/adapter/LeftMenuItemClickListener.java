package app.home.adapter;

import android.view.View;

import com.myapp.android.home.model.Menu;

import app.theme.callbacks.HomeMenuListener;

/**
 * Sends the bound menu item to the adapter's listener when its row is tapped. The item must be
 * non-null or the check throws.
 */
public final class LeftMenuItemClickListener extends h.s.b.j_2 implements h.s.a.l_2 {
   public  final  LeftMenuAdapter adapter;
    public  final  Menu menu;

    @Override
    public Object invoke(Object o) {
        View it = (View)o;
        h.s.b.i_2.f(it, "it");
        HomeMenuListener menuListener = this.adapter.listener;
        Menu leftItem = this.menu;
        h.s.b.i_2.e(leftItem, "leftItem");
        menuListener.onMenuSelected(leftItem);
        return h.n_2.a;
    }

    public LeftMenuItemClickListener( final  LeftMenuAdapter adapter,final Menu menu) {
        super(1);
        this.adapter = adapter;
        this.menu = menu;
    }
}
