package com.google.firebase.database;

/**
 * Part of the in-memory Realtime Database replacement (see FirebaseDatabase). previousChildName is
 * the key of the child before this one in the query's order (null for the first).
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
