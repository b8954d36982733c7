package com.google.firebase.database;

/**
 * Part of the in-memory Realtime Database replacement (see FirebaseDatabase): why a listener was
 * cancelled. The in-memory tree never cancels one, so none is ever made.
 */
public class DatabaseError {
    private DatabaseError() {
    }
}
