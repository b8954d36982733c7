/*
 * Handles the end of a Firebase sign-up task for one email. A successful task needs no action. A
 * failure caused by a user collision makes the activity sign in with the same email instead. Any
 * other failure leaves the activity untouched.
 */
package app.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.myapp.android.baseClass.MyAppBaseActivity;

public final class SignInCompleteListener implements OnCompleteListener {
    public final MyAppBaseActivity activity;
    public final String email;

    public SignInCompleteListener(MyAppBaseActivity myAppBaseActivity, String email) {
        this.activity = myAppBaseActivity;
        this.email = email;
    }

    @Override
    public final void onComplete(Task task) {
        MyAppBaseActivity myAppBaseActivity = this.activity;
        String email = this.email;
        // Only a failed task is examined, so success returns at once without calling the activity.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            if (exception instanceof FirebaseAuthUserCollisionException) {
                // The account already exists, so sign in with the same credentials instead.
                myAppBaseActivity.signInFirebaseEmailPassword(email);
            } else {
                boolean isFirebaseError = exception instanceof FirebaseException;
            }
        }
    }
}
