/*
 * Runnable that continues the splash flow by calling proceed on the stored splash screen when it
 * runs.
 */
package app.login.splash;

import com.myapp.android.login.activity.SplashScreen;

public class SplashRunnable implements Runnable {
   public final SplashScreen splash;

   public SplashRunnable(SplashScreen splash) {
      this.splash = splash;
   }

   @Override
   public void run() {
      this.splash.proceed();
   }
}
