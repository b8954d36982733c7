/*
 * Clears the MyApp.retrofit and PreferencesHelper.instance statics, then builds the launcher
 * intent. It follows each activity's next started intent until a screen starts nothing. The main
 * looper is idled for three seconds on each screen, so posted delayed starts get to run. The
 * backend is stopped in finally, so a failed assertion does not leave it running.
 */
package com.myapp.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.android.login.activity.LoginModuleActivity;
import com.myapp.android.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.PreferencesHelper;
import backend.Backend;

/**
 * The README's start command: starts the app under Robolectric from its launcher activity, follows
 * the screens it opens by itself, and prints the screen it reached (activity and visible texts),
 * with the backend replacement running.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheLauncher() throws Exception {
        Backend backend = Backend.start();
        MyApp.retrofit = null;
        PreferencesHelper.instance = null;
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = null;
            // Ends when a screen starts no activity within its three seconds; the last screen
            // built is the one reported.
            while (intent != null) {
                // Needs an explicit component: its class name is loaded and must be an Activity
                // subclass.
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("[start] opens " + screen.getName());
                // visible() attaches the window, so the decor view has the visibility that print
                // checks.
                activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // getNextStartedActivity removes the recorded start, so each intent is followed
                // once.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("[start] screen " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
            // Nobody is signed in yet, so the app stops at sign-in.
            assertEquals(LoginModuleActivity.class, activity.getClass());
        } finally {
            backend.stop();
        }
    }

    private static void print(View view) {
        // A view that is not visible is skipped along with its whole subtree; non-empty TextView
        // texts are printed depth-first.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("[start]   " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
