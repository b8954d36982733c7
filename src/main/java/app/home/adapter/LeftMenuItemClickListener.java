/*
 * Click callback for a left menu row: when a row's view is clicked, it passes its captured Menu to
 * the adapter's HomeMenuListener and returns Unit.
 */
package app.home.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.myapp.android.home.model.Menu;

import app.theme.callbacks.HomeMenuListener;

public final class LeftMenuItemClickListener extends Lambda implements Function1 {
   public  final  LeftMenuAdapter adapter;
    public  final  Menu menu;

    @Override
    public Object invoke(Object o) {
        View it = (View)o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The listener is read from the adapter at click time, not captured at construction.
        HomeMenuListener menuListener = this.adapter.listener;
        Menu leftItem = this.menu;
        Intrinsics.checkNotNullExpressionValue(leftItem, "leftItem");
        menuListener.onMenuSelected(leftItem);
        return Unit.INSTANCE;
    }

    public LeftMenuItemClickListener( final  LeftMenuAdapter adapter,final Menu menu) {
        // Arity 1, because the callback takes a single argument, the clicked view.
        super(1);
        this.adapter = adapter;
        this.menu = menu;
    }
}
