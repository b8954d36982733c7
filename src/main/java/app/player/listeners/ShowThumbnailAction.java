/*
 * A one-argument Kotlin view callback: it sets the activity's thumbnail flag, hides the controller
 * and shows the unlock button.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.AwsExoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Locks the controls: hides them and shows the unlock icon.
 */
public final class ShowThumbnailAction extends Lambda implements Function1 {

   public final AwsExoActivity activity;


   @Override
   public Object invoke(Object view) {
      // The generic entry point casts its argument to View and returns Unit.
      this.invoke((View)view);
      return Unit.INSTANCE;
   }

   public void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Sets the flag that HideThumbnailAction clears.
      activity.isThumbnailShown = true;
      // INVISIBLE keeps the controller's layout space, unlike the GONE that HideThumbnailAction
      // uses for the unlock button.
      activity.controllerRoot.setVisibility(View.INVISIBLE);
      activity.unlockButton.setVisibility(View.VISIBLE);
   }


   public ShowThumbnailAction(AwsExoActivity activity) {
      super(1);
      this.activity = activity;

   }

}
