package com.myapp.android.utils;

import android.provider.Settings;

/**
 * The application as Robolectric runs it (it takes Test&lt;AppClass&gt; from the test class path): the
 * host's device gets an Android ID, as a phone has one, before MyApp reads it.
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        // Must precede super.onCreate(), because MyApp reads the Android ID while it starts.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1b2d4e6f70");
        super.onCreate();
    }
}
