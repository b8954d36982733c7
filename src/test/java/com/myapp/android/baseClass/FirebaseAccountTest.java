/*
 * Starts the home screen twice for the same signed-in user. Each time it reads MyAppBaseActivity's
 * log for the Firebase sign-in message: the first start must not log it, and the second must.
 */
package com.myapp.android.baseClass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.myapp.android.theme.activity.ThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import testutil.AppTest;

public class FirebaseAccountTest extends AppTest {

    private static boolean startHomeSignsIn(String email) {
        // Clearing the log keeps a message from an earlier start from counting for this one.
        ShadowLog.clear();
        Robolectric.buildActivity(ThemeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("MyAppBaseActivity").stream()
                .anyMatch(log -> log.msg.equals("Signed in to Firebase as " + email));
    }

    /** The first start creates the user's account; a later start finds it and signs in. */
    @Test
    public void aSignedInUsersAccountIsCreatedThenSignedInTo() throws Exception {
        // nanoTime gives each run a new email, so no account from an earlier run can already
        // exist.
        String email = "learner" + System.nanoTime() + "@example.com";
        // The email is placed on the backend's user 1 before signIn, so the signed-in user carries
        // it.
        backend.user("id", "1").addProperty("email", email);
        signIn();
        assertFalse(startHomeSignsIn(email));
        assertTrue(startHomeSignsIn(email));
    }
}
