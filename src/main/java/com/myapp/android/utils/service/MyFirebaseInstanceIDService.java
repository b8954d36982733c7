/*
 * Keeps each new Firebase messaging token in a field and saves it to shared preferences under
 * firebase_token_id.
 */
package com.myapp.android.utils.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.util.PreferencesHelper;

/**
 * Handle generation of new tokens by FCM
 */

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    public String token;

    @Override
    public void onNewToken(String newToken) {
        token = newToken;
        // commit() writes before onNewToken returns, and each later token overwrites the same key.
        PreferencesHelper.getInstance().editor.putString("firebase_token_id", token).commit();
    }


}
