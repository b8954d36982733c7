package app.liveclass.adapter;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for an upcoming-class row that hands the datum to the adapter's handleClick without
 * changing it.
 */
public final class ItemClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final Datum datum;
    public final LiveClassAdapter adapter;
    public final LiveClassAdapter.UpcomingViewHolder holder;

    public ItemClick(LiveClassAdapter liveClassAdapter, Datum datum, LiveClassAdapter.UpcomingViewHolder upcomingViewHolder) {
        super(1);
        this.adapter = liveClassAdapter;
        this.datum = datum;
        this.holder = upcomingViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public /* bridge */ /* synthetic */ Unit invoke(View view) {
        handleClick(view);
        return Unit.INSTANCE;
    }

    public void handleClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The position is read and then discarded; handleClick gets only the datum.
        this.holder.getAbsoluteAdapterPosition();
        this.adapter.handleClick(this.datum);
    }
}
