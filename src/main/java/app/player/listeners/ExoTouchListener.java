/*
 * Forwards touches to the activity's scale gesture detector and shows the player controls, unless
 * the controls are locked.
 */
package app.player.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.myapp.android.player.ExoYoutubeActivity;

public final class ExoTouchListener implements View.OnTouchListener {
   public final ExoYoutubeActivity activity ;

   public ExoTouchListener(ExoYoutubeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      ExoYoutubeActivity youtubeActivity = activity;
      // While controlsLocked is true, a touch neither scales nor shows the controls.
      if (!youtubeActivity.controlsLocked) {
         if (event != null) {
            youtubeActivity.scaleDetector.onTouchEvent( event);
         }

         youtubeActivity.controllerRoot.setVisibility(View.VISIBLE);
      }

      // Returns false so the touch is not consumed and the view still handles it.
      return false;
   }
}
