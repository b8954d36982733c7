/*
 * A one-argument Kotlin function for a view callback: it clears the activity's thumbnail flag,
 * shows the controller and removes the unlock button.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.AwsExoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Unlocks the controls: shows them and removes the unlock icon from layout.
 */
public final class HideThumbnailAction extends Lambda implements Function1 {
  public final  AwsExoActivity activity ;
   @Override
   public Object invoke(Object view) {
       // The generic entry point casts its argument to View, so any other type throws
       // ClassCastException.
       this.invoke((View)view);
      return Unit.INSTANCE;
   }

   public void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
       // Clears the flag that ShowThumbnailAction sets.
       activity.isThumbnailShown = false;
       activity.controllerRoot.setVisibility(View.VISIBLE);
       // GONE also frees the button's layout space.
       activity.unlockButton.setVisibility(View.GONE);
   }

   public HideThumbnailAction(AwsExoActivity awsExoActivity) {
      super(1);
      activity = awsExoActivity;

   }

}
