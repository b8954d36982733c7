/*
 * Finishes the activity passed in when the dialog reports that it was dismissed. Only the activity
 * is stored; the splash screen argument is not kept.
 */
package app.login.splash;

import android.app.Activity;

import com.myapp.android.login.activity.SplashScreen;

import app.util.DialogDismissCallback;

public class SplashFinishCallback implements DialogDismissCallback {
   public final Activity activity;

   public SplashFinishCallback(SplashScreen screen, Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismissed() {
      this.activity.finish();
   }
}
