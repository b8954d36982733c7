/*
 * Binds the OTP sign-in layout's mobile field, sign-in button and forgot-password text under a
 * ScrollView root. It fails at once if any of these is absent.
 */
package com.myapp.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/** Binding of fragment_login_2: sign-in with an OTP sent to the mobile number. */
public final class Login2Binding {
    @NonNull public final ScrollView root;
    @NonNull public final EditText etMobile;
    @NonNull public final Button loginBtn;
    @NonNull public final TextView forgetpasswordTV;

    /**
     * The root cast to ScrollView comes first. The three lookups follow in declaration order, and
     * the first absent one throws.
     */
    private Login2Binding(@NonNull View rootView) {
        root = (ScrollView) rootView;
        etMobile = find(rootView, R.id.etMobile);
        loginBtn = find(rootView, R.id.loginBtn);
        forgetpasswordTV = find(rootView, R.id.forgetpasswordTV);
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    /**
     * The caller supplies a view already inflated from the layout, since there is no inflate here.
     */
    @NonNull
    public static Login2Binding bind(@NonNull View rootView) {
        return new Login2Binding(rootView);
    }

    /**
     * Returns the view under id, typed by the assignment, or throws NullPointerException naming
     * the id.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
