package com.google.firebase.database;

/**
 * Part of the in-memory Realtime Database replacement (see FirebaseDatabase): why a listener was
 * cancelled. The in-memory tree never cancels one.
 */
public class DatabaseError {
    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
