/*
 * Click handler for a downloaded video subject row. When invoked, it starts
 * TopicPdfContentActivity through AppUtils.launchActivity. The intent carries the subject's id and
 * name, plus isVideo set to true, so that screen can tell it was opened from the video list. The
 * owning adapter supplies the activity context and the row item supplies the extras.
 */
package app.download.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity;
import com.myapp.android.table.VideosDownload;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoSubjectClickHandler extends Lambda implements Function1 {
    public final VideoSubjectAdapter adapter;
    public final VideosDownload video;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Intent intent = new Intent(adapter.activity, TopicPdfContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("subject_id", video.getSubject_id());
        bundle.putString("subject_name", video.getSubject_name());
        // The flag is always true here, because this handler is only created for video subject
        // rows.
        bundle.putBoolean("isVideo", true);
        intent.putExtras(bundle);
        AppUtils.launchActivity(intent, adapter.activity);
        return Unit.INSTANCE;
    }

    public VideoSubjectClickHandler(VideoSubjectAdapter adapter2, VideosDownload video2) {
        super(1);
        adapter = adapter2;
        video = video2;
    }
}
