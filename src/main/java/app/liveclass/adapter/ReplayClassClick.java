/*
 * Click handler for a row's replay action. It opens the class through AppUtils.openVideo from the
 * adapter's activity, with the fixed string "video" and empty strings in the two remaining text
 * arguments.
 */
package app.liveclass.adapter;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReplayClassClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final Datum datum;
    public final LiveClassAdapter adapter;

    public ReplayClassClick(LiveClassAdapter liveClassAdapter, Datum datum) {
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
        // No field is checked before the call. A null payload throws NullPointerException, and the
        // datum's id and is_live value are passed unchanged.
        AppUtils.openVideo(this.adapter.activity, this.datum.getPayload().getCourse_id(), this.datum.getId(), this.datum.getPayload().getTopic_id(), this.datum.getPayload().getTile_type(), this.datum.getPayload().getTile_id(), this.datum.getPayload().getRevert_api(), "video", "", this.datum.getIs_live(), "");
    }
}
