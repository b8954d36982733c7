/*
 * Shows a long toast with a fixed error message in the given activity, for code that posts it as a
 * Runnable.
 */
package app.player.listeners;

import android.content.Context;
import android.widget.Toast;

import app.util.AppUtils;

import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastRunnable implements Runnable{

   public final ExoYoutubeActivity activity ;

   public ErrorToastRunnable(ExoYoutubeActivity activity ) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ExoYoutubeActivity youtubeActivity = activity;
      Context context = youtubeActivity;
      String message = "on error";
      Intrinsics.checkNotNullParameter(youtubeActivity, "this$0");
      // The activity itself is the Context for the toast.
      AppUtils.showToast(context, message, Toast.LENGTH_LONG);
   }

}
