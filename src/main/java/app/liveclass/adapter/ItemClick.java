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
    public final /* synthetic */ Datum $datum;
    public final /* synthetic */ LiveClassAdapter $this_run;
    public final /* synthetic */ LiveClassAdapter.UpcomingViewHolder this$0;

    public ItemClick(LiveClassAdapter liveClassAdapter, Datum datum, LiveClassAdapter.UpcomingViewHolder upcomingViewHolder) {
        super(1);
        this.$this_run = liveClassAdapter;
        this.$datum = datum;
        this.this$0 = upcomingViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public /* bridge */ /* synthetic */ Unit invoke(View view) {
        handleClick(view);
        return Unit.INSTANCE;
    }

    public void handleClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The position is read and then discarded; handleClick gets only the datum.
        this.this$0.getAbsoluteAdapterPosition();
        this.$this_run.handleClick(this.$datum);
    }
}
