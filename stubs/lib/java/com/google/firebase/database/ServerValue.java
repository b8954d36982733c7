package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/**
 * Part of the in-memory Realtime Database replacement (see FirebaseDatabase): a value the database
 * fills in when it is written (TIMESTAMP: the current time in milliseconds).
 */
public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
