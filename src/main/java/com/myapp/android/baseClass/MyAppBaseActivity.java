package com.myapp.android.baseClass;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/** Base of the app's activities. */
public class MyAppBaseActivity extends AppCompatActivity {

    /** The view model this activity's screens share. */
    public TestLangViewModel getTestLangViewModel() {
        return new ViewModelProvider(this).get(TestLangViewModel.class);
    }

    /**
     * Signs in to Firebase Auth with the account that already exists for this e-mail. Firebase
     * Auth is a sign-in service that is not served to this build, so there is no account here to
     * sign in to; the request is only logged.
     */
    public void signInFirebaseEmailPassword(String email) {
        Log.i("MyAppBaseActivity", "Firebase Auth is not available; no sign-in for " + email);
    }
}
