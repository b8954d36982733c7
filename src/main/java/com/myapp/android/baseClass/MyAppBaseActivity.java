package com.myapp.android.baseClass;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.myapp.android.model.Userinfo.Data;

import app.auth.SignInCompleteListener;
import app.util.PreferencesHelper;

/** Base of the app's activities. */
public class MyAppBaseActivity extends AppCompatActivity {

    /**
     * A signed-in user gets a Firebase e-mail account (password: the user's id); when it already
     * exists, SignInCompleteListener signs in to it instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Data user = PreferencesHelper.getInstance().getUserData();
        // Runs in every activity's onCreate, so each screen opened repeats the create call.
        if (user != null && user.getEmail() != null && !user.getEmail().isEmpty())
            FirebaseAuth.getInstance().createUserWithEmailAndPassword(user.getEmail(), user.getId())
                    .addOnCompleteListener(new SignInCompleteListener(this, user.getEmail()));
    }

    /** The view model this activity's screens share. */
    public TestLangViewModel getTestLangViewModel() {
        // ViewModelProvider(this) returns the same instance on every call while this activity
        // lives.
        return new ViewModelProvider(this).get(TestLangViewModel.class);
    }

    /** Signs in to the Firebase account that already exists for this e-mail. */
    public void signInFirebaseEmailPassword(String email) {
        // Needs saved user data; the password is the user id, as when the account was created.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, PreferencesHelper.getInstance().getUserData().getId())
                .addOnSuccessListener(result -> Log.i("MyAppBaseActivity", "Signed in to Firebase as " + email));
    }
}
