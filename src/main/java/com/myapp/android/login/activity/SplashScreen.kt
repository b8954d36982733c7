/*
 * Waits on a splash layout, then picks the next screen. proceed either shows an offline dialog, or
 * starts the home or sign-in screen and closes the splash.
 */
package com.myapp.android.login.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.login.splash.SplashFinishCallback
import app.login.splash.SplashRunnable
import app.util.AppUtils
import app.util.PreferencesHelper
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.theme.activity.ThemeActivity

/** The launcher: after a short splash, the home screen for a signed-in user, else sign-in. */
class SplashScreen : MyAppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(this), 1500L)
    }

    fun proceed() {
        // proceed can run after the splash has already begun finishing, and then it starts
        // nothing.
        if (isFinishing) return
        // Without a connection nothing can load; the message closes the app.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessageDialog(this, getString(R.string.internet_connection_offline_text_short),
                SplashFinishCallback(this, this))
            return
        }
        // Both a non-empty jwt and a stored user are needed; a jwt with no saved user still leads
        // to sign-in.
        val signedIn = !PreferencesHelper.getInstance().preferences.getString("jwt", "").isNullOrEmpty()
                && PreferencesHelper.getInstance().userData != null
        startActivity(Intent(this, if (signedIn) ThemeActivity::class.java else LoginModuleActivity::class.java))
        // The splash is finished so that Back from the next screen does not return to it.
        finish()
    }
}
