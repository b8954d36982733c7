/*
 * Handles a click by closing the given dialog and then resuming the player, but only if it has one
 * in the ready state.
 */
package app.player.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {

   public final ExoYoutubeActivity activity;

   public final Dialog dialog ;

   public DialogDismissListener(Dialog dialog, ExoYoutubeActivity activity) {
      this.dialog = dialog;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      Dialog currentDialog = this.dialog;
      ExoYoutubeActivity youtubeActivity = this.activity;
      Intrinsics.checkNotNullParameter(currentDialog, "$dialog");
      Intrinsics.checkNotNullParameter(youtubeActivity, "this$0");
      // The dialog is dismissed first, so it closes even when no player exists.
      currentDialog.dismiss();
      Player player = youtubeActivity.exoPlayer;
      if (player != null) {
         Intrinsics.checkNotNull(player);
         // State 3 is Player.STATE_READY, so a player that is idle, buffering or ended is left as
         // it is.
         if (player.getPlaybackState() == 3) {
            player = youtubeActivity.exoPlayer;
            Intrinsics.checkNotNull(player);
            player.setPlayWhenReady(true);
         }
      }
   }
}
