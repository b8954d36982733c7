/*
 * Stand-in for Firebase Auth (firebase-auth is not served here; Firebase Auth is a sign-in
 * service that is not rebuilt): the e-mail accounts com.myapp.android.baseClass.MyAppBaseActivity
 * creates and signs in to, kept in memory for the process. A second create of the same e-mail
 * fails with FirebaseAuthUserCollisionException; a sign-in needs the account's password.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final Map<String, String> passwords = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized Task<Void> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email))
            return Tasks.forException(new FirebaseAuthUserCollisionException("The email address is already in use"));
        // No e-mail format or password strength check here; Firebase Auth rejects both.
        passwords.put(email, password);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> signInWithEmailAndPassword(String email, String password) {
        if (password == null || !password.equals(passwords.get(email)))
            return Tasks.forException(new FirebaseException("No account with this e-mail and password"));
        return Tasks.forResult(null);
    }
}
