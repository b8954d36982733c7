/*
 * A one-argument Kotlin view callback that moves the activity's player back ten seconds.
 */
package app.player.listeners;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.myapp.android.player.AwsExoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeekBackAction extends Lambda implements Function1 {

   public final AwsExoActivity activity;


   @Override
   public Object invoke(Object view) {
      // The generic entry point casts its argument to View and returns Unit.
      this.invoke((View)view);
      return Unit.INSTANCE;
   }

   public void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // The player seeks back only when it is more than 10000 ms in. From 25000 it goes to 15000;
      // at 8000 it does not move, and it is not moved to 0.
      if (activity.exoPlayer.getCurrentPosition() > 10000L) {
         Player player = activity.exoPlayer;
         Player positionSource = activity.exoPlayer;
         long position = positionSource.getCurrentPosition();
         player.seekTo(position - 10000);
      }
   }

   public SeekBackAction(AwsExoActivity activity) {
      super(1);
      this.activity = activity;
   }

}
