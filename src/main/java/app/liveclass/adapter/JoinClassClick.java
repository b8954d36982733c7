/*
 * Opens the class for a row's join action through AppUtils.openVideo, using the activity held by
 * the adapter. The datum's id and is_live value are passed, together with five payload fields
 * (course id, topic id, tile type, tile id and revert_api), the fixed string "video" and two empty
 * strings.
 */
package app.liveclass.adapter;

import android.view.View;

import com.myapp.android.home.liveclasses.Datum;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JoinClassClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final Datum datum;
    public final LiveClassAdapter adapter;

    public JoinClassClick(LiveClassAdapter liveClassAdapter, Datum datum) {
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
        // getPayload is called five times and must return non-null each time, or the first field
        // read throws before openVideo runs.
        AppUtils.openVideo(this.adapter.activity, this.datum.getPayload().getCourse_id(), this.datum.getId(), this.datum.getPayload().getTopic_id(), this.datum.getPayload().getTile_type(), this.datum.getPayload().getTile_id(), this.datum.getPayload().getRevert_api(), "video", "", this.datum.getIs_live(), "");
    }
}
