package app.courses.tiles;

import android.view.View;

import com.myapp.android.courses.modal.TileModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback for one tile card; it forwards the bound tile to the adapter's listener.
 */
public final class TileClickHandler extends Lambda implements Function1 {
    public final TileAdapter adapter;
    public final TileModel tileModel;

    @Override
    public Object invoke(Object obj) {
        // The clicked view must be non-null but is otherwise unused.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.adapter.listener.onTileClick(this.tileModel);
        return Unit.INSTANCE;
    }

    public TileClickHandler(TileAdapter tileAdapter, TileModel tileModel) {
        super(1);
        this.adapter = tileAdapter;
        this.tileModel = tileModel;
    }
}
