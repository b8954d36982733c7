/*
 * Click handler for a completed-class row. It empties the datum's audio field and hands that same
 * datum to the adapter's handleClick.
 */
package app.liveclass.adapter;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MuteAudioClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final Datum datum;
    public final LiveClassAdapter adapter;
    public final LiveClassAdapter.CompletedViewHolder holder;

    /**
     * The datum, adapter and holder are fixed here. Every click acts on this datum, whatever the
     * holder is later bound to.
     */
    public MuteAudioClick(Datum datum, LiveClassAdapter liveClassAdapter, LiveClassAdapter.CompletedViewHolder completedViewHolder) {
        super(1);
        this.datum = datum;
        this.adapter = liveClassAdapter;
        this.holder = completedViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public /* bridge */ /* synthetic */ Unit invoke(View view) {
        handleClick(view);
        return Unit.INSTANCE;
    }

    public void handleClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The audio field is set to an empty string before handleClick, so handleClick sees the
        // cleared value.
        this.datum.setAudio("");
        this.holder.getAbsoluteAdapterPosition();
        this.adapter.handleClick(this.datum);
    }
}
