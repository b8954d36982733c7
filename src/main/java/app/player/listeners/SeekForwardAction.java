/*
 * A one-argument Kotlin view callback that moves the activity's player forward ten seconds when
 * that much time remains.
 */
package app.player.listeners;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.myapp.android.player.AwsExoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeekForwardAction extends Lambda implements Function1 {
   public final AwsExoActivity activity;

   @Override
   public Object invoke(Object view) {
      // The generic entry point casts its argument to View and returns Unit.
      this.invoke((View)view);
      return Unit.INSTANCE;
   }

   public void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      long currentPosition = activity.exoPlayer.getCurrentPosition();
      Player player = activity.exoPlayer;
      // The player seeks forward only when more than 10000 ms remain. With a duration of 60000,
      // 45000 goes to 55000 and 52000 does not move. When the duration is unknown, ExoPlayer
      // reports C.TIME_UNSET, a negative value, so the test fails.
      if (currentPosition < player.getDuration() - (long)10000) {
         long n = activity.exoPlayer.getCurrentPosition();
         activity.exoPlayer.seekTo(n + (long) 10000);
      }

   }

   public SeekForwardAction(AwsExoActivity activity) {
      super(1);
      this.activity = activity;
   }
}
