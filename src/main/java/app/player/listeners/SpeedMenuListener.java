/*
 * Applies the playback speed chosen in a popup menu to the activity's ExoPlayer, reading the speed
 * from the item title. "Normal", in any case, sets speed 1. Any other title has its "x" removed
 * and is parsed as a float, so "1.5x" gives 1.5. Pitch always stays at the PlaybackParameters
 * default.
 */
package app.player.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.exoplayer2.PlaybackParameters;
import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SpeedMenuListener implements PopupMenu.OnMenuItemClickListener  {

   public final ExoYoutubeActivity activity ;

   public SpeedMenuListener(ExoYoutubeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      ExoYoutubeActivity youtubeActivity = this.activity;
      Intrinsics.checkNotNullParameter(youtubeActivity, "this$0");
      String itemTitle = String.valueOf(item.getTitle());
      String title = String.valueOf(item.getTitle());
      // With no player the choice is ignored.
      if (activity.exoPlayer != null) {
         String normal = "Normal";
         if (StringsKt.equals(itemTitle, normal, true)) {
            youtubeActivity.exoPlayer.setPlaybackParameters(new PlaybackParameters(Float.valueOf("1").floatValue(), PlaybackParameters.DEFAULT.pitch));
         } else {
            // A title that is not a number after "x" is removed throws NumberFormatException from
            // Float.valueOf.
            String speedText = title.replace("x", "");
            Float speed = Float.valueOf(speedText);
            Intrinsics.checkNotNullExpressionValue(speed, "valueOf(title.replace(\"x\", \"\"))");
            youtubeActivity.exoPlayer.setPlaybackParameters(new PlaybackParameters(speed.floatValue(), PlaybackParameters.DEFAULT.pitch));
         }
      }
      // Returns false, so the click is not reported as handled.
      return false;
   }
}
