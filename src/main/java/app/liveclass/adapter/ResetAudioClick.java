/*
 * Click handler for a live-class row. It blanks the datum's audio field and then calls the
 * adapter's handleClick with that datum.
 */
package app.liveclass.adapter;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetAudioClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final Datum datum;
    public final LiveClassAdapter adapter;
    public final LiveClassAdapter.LiveViewHolder holder;

    /**
     * The datum is captured once, so the blank audio value written on a click stays on this same
     * object.
     */
    public ResetAudioClick(Datum datum, LiveClassAdapter liveClassAdapter, LiveClassAdapter.LiveViewHolder liveViewHolder) {
        super(1);
        this.datum = datum;
        this.adapter = liveClassAdapter;
        this.holder = liveViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public /* bridge */ /* synthetic */ Unit invoke(View view) {
        handleClick(view);
        return Unit.INSTANCE;
    }

    public void handleClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Clearing the field first means handleClick runs with no audio value set on this datum.
        this.datum.setAudio("");
        this.holder.getAbsoluteAdapterPosition();
        this.adapter.handleClick(this.datum);
    }
}
