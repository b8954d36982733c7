/*
 * A one-argument Kotlin view callback that opens the track selection dialog for the activity's
 * track selector.
 */
package app.player.listeners;

import android.view.View;

import app.player.dialog.TrackSelectionDialog;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.myapp.android.player.AwsExoActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrackSelectionAction extends Lambda implements Function1 {

   public final AwsExoActivity activity;


   @Override
   public Object invoke(Object view) {
      this.invoke((View)view);
      return Unit.INSTANCE;
   }

   public void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      MappingTrackSelector mappingTrackselector = activity.trackSelector;
      // The dialog opens only when a track selector exists and has mapped track info; otherwise
      // the click does nothing.
      if (mappingTrackselector != null && mappingTrackselector.getCurrentMappedTrackInfo() != null) {
         Objects.requireNonNull(activity);
         // The dialog is shown through the activity's support fragment manager with no tag.
         TrackSelectionDialog.newInstance(activity.trackSelector, new CookieDismissListener(activity)).show(activity.getSupportFragmentManager(), (String)null);
      }

   }


   public TrackSelectionAction(AwsExoActivity activity) {
      super(1);
      this.activity = activity;
   }

}
