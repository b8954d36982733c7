/*
 * Click callback for one tile card. When invoked with the clicked view, it passes the tile it was
 * built with to the owning adapter's TileClickListener.onTileSelected and returns Unit.
 */
package app.courses.tiles;

import android.view.View;

import com.myapp.android.courses.modal.TileModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TileClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final TileAdapter adapter;
    public final TileModel tileModel;

    @Override
    public Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        this.adapter.listener.onTileSelected(this.tileModel);
        return Unit.INSTANCE;
    }

    public TileClickHandler(TileAdapter tileAdapter, TileModel tileModel) {
        // Arity 1 matches Function1's single View argument.
        super(1);
        this.adapter = tileAdapter;
        this.tileModel = tileModel;
    }
}
