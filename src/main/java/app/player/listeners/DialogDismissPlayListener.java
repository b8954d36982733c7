/*
 * Click listener that closes a dialog and resumes AwsExoActivity's player. Every click dismisses
 * the dialog first. Playback is then re-enabled through setPlayWhenReady only when exoPlayer is
 * non-null and reports STATE_READY, so a null, idle, buffering or ended player is left as it was.
 */
package app.player.listeners;

import android.app.Dialog;
import android.view.View;

import com.myapp.android.player.AwsExoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissPlayListener implements View.OnClickListener
{

    public final Dialog dialog;
    public final AwsExoActivity activity;

    @Override
    public final void onClick(View view)
    {
        Dialog dialog = this.dialog;
        AwsExoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Dismissal comes before the player check, so the dialog closes even when there is no
        // player to resume.
        dialog.dismiss();
        com.google.android.exoplayer2.Player player = activity.exoPlayer;
        if (player != null)
        {
            // Only a ready player resumes; other states do not auto-resume.
            if (player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY)
            {
                com.google.android.exoplayer2.Player player2 = activity.exoPlayer;
                Intrinsics.checkNotNull(player2);
                player2.setPlayWhenReady(true);
            }
        }
    }

    public DialogDismissPlayListener(Dialog dialog, AwsExoActivity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
    }
}
