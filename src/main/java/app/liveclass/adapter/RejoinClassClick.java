/*
 * Click handler for a row's rejoin action. It passes AppUtils.openVideo the same arguments as the
 * join and replay handlers: the adapter's activity, the datum's id and is_live value, and its
 * payload ids.
 */
package app.liveclass.adapter;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RejoinClassClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final Datum datum;
    public final LiveClassAdapter adapter;

    public RejoinClassClick(LiveClassAdapter liveClassAdapter, Datum datum) {
        super(1);
        this.adapter = liveClassAdapter;
        this.datum = datum;
    }

    @Override // kotlin.jvm.functions.Function1
    public /* bridge */ /* synthetic */ Unit invoke(View view) {
        handleClick(view);
        return Unit.INSTANCE;
    }

    public void handleClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.datum.getThumbnailUrl();
        this.datum.getTitle();
        // The datum captured at construction is used, so the click opens that class even if the
        // row now shows another one.
        AppUtils.openVideo(this.adapter.activity, this.datum.getPayload().getCourse_id(), this.datum.getId(), this.datum.getPayload().getTopic_id(), this.datum.getPayload().getTile_type(), this.datum.getPayload().getTile_id(), this.datum.getPayload().getRevert_api(), "video", "", this.datum.getIs_live(), "");
    }
}
