/*
 * Handles the confirm button of a bookmark delete dialog. For bookmarks shown with source
 * "Liveaws", it stores the selected bookmark's id as the host activity's indexId, starts the
 * delete call through that activity's ApiCaller, records the item position in deletePosition, and
 * then closes the dialog. The host can be either player activity, and both branches do the same
 * steps on their own fields.
 */
package app.player.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.myapp.android.model.playerPojo.VideoTimeFramePojo;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.player.ExoYoutubeActivity;

import java.util.Objects;

import app.sync.ApiCaller;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    /**
     * The adapter's items, source and host activity are read when the button is clicked; position
     * indexes into its items.
     */
    public final BookmarkTimeAdapter adapter;
    public final int position;
    public DeleteVideoClickListener(BookmarkTimeAdapter bookmarkTimeAdapter, int i) {
        this.adapter = bookmarkTimeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BookmarkTimeAdapter bookmarkTimeAdapter = this.adapter;
        int position = this.position;
        // Any other source, or a host that is neither player activity, skips the call and only
        // closes the dialog.
        if (bookmarkTimeAdapter.source.equalsIgnoreCase("Liveaws")) {
            Activity hostActivity = bookmarkTimeAdapter.activity;
            if (hostActivity instanceof AwsExoActivity) {
                AwsExoActivity awsExoActivity = (AwsExoActivity) hostActivity;
                VideoTimeFramePojo videoTimeFramePojo = bookmarkTimeAdapter.items.get(position);
                Objects.requireNonNull(awsExoActivity);
                Intrinsics.checkNotNullParameter(videoTimeFramePojo, "data");
                String id = videoTimeFramePojo.getId();
                Intrinsics.checkNotNullExpressionValue(id, "data.id");
                // The id is placed on the activity rather than in callApi's empty parameter
                // string, and deletePosition is written only after the call has been started.
                awsExoActivity.indexId = id;
                ApiCaller apiCaller = awsExoActivity.apiClient;
                Intrinsics.checkNotNull(apiCaller);
                apiCaller.callApi("https://api.example/index.php/api/poll/delete_video_index", "", false, false);
                awsExoActivity.deletePosition = position;
            } else if (hostActivity instanceof ExoYoutubeActivity) {
                ExoYoutubeActivity exoYoutubeActivity = (ExoYoutubeActivity) hostActivity;
                VideoTimeFramePojo videoTimeFramePojo2 = bookmarkTimeAdapter.items.get(position);
                Objects.requireNonNull(exoYoutubeActivity);
                Intrinsics.checkNotNullParameter(videoTimeFramePojo2, "data");
                String id2 = videoTimeFramePojo2.getId();
                Intrinsics.checkNotNullExpressionValue(id2, "data.id");
                exoYoutubeActivity.indexId = id2;
                ApiCaller apiCaller2 = exoYoutubeActivity.apiClient;
                Intrinsics.checkNotNull(apiCaller2);
                apiCaller2.callApi("https://api.app.example/index.php/api/poll/delete_video_index", "", false, false);
                exoYoutubeActivity.deletePosition = position;
            }
        }
        // Both dismiss and cancel run on every click, whichever branch was taken.
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
