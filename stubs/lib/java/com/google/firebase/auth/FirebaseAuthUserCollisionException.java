/*
 * Stand-in for Firebase Auth's exception class (firebase-auth is not served here; Firebase Auth
 * is a sign-in service that is not rebuilt): the type app.auth.SignInCompleteListener catches.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthUserCollisionException extends FirebaseException {
    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
