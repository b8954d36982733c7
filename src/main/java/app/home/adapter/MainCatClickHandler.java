/*
 * Kotlin one-argument function object handed to singleClick; calling it with the tapped view
 * forwards the row captured at bind time to the adapter's category listener.
 */
package app.home.adapter;

import android.view.View;

import com.myapp.android.table.MasteAllCatTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainCatClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainCatAdapter adapter;
    public final MasteAllCatTable data;

    public MainCatClickHandler(MainCatAdapter adapter, MasteAllCatTable data) {
        // Arity 1 matches Function1, the one View parameter of invoke.
        super(1);
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public Unit invoke(View it) {
        // The view argument is ignored; the row comes from the constructor, not from the clicked
        // view.
        adapter.mainCatListener.onMasterCategorySelected(data);
        return Unit.INSTANCE;
    }
}
