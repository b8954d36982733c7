/*
 * Collects the nineteen views of the login layout's sign-in and sign-up parts into final fields
 * and finds every one of them in the constructor. bind only calls that constructor, and inflate
 * inflates detached and then binds. So an instance either has all its views or is never built.
 */
package app.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myapp.android.R;

/** Binding of fragment_login: the sign-in and sign-up tabs of LoginFragment. */
public final class FragmentLoginBinding {
    @NonNull public final ScrollView root;
    @NonNull public final TextView bottom1;
    @NonNull public final TextView signInTextView;
    @NonNull public final TextView signUpTextView;
    @NonNull public final View bottomline;
    @NonNull public final View loginBottom;
    @NonNull public final View signupBottom;
    @NonNull public final TextView tvTermAndCondition;
    @NonNull public final View view;
    @NonNull public final ImageView iconEmailPhone;
    @NonNull public final LinearLayout loginContainer;
    @NonNull public final LinearLayout signupContainer;
    @NonNull public final EditText etEmail;
    @NonNull public final EditText etPassword;
    @NonNull public final EditText etMobile;
    @NonNull public final Button loginBtn;
    @NonNull public final Button signupBtn;
    @NonNull public final TextView forgetpasswordTV;
    @NonNull public final TextView loginOtpTV;

    /**
     * Lookups run in field order and stop at the first missing view, whose resource name goes into
     * the NullPointerException.
     */
    private FragmentLoginBinding(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ScrollView throws
        // ClassCastException first.
        root = (ScrollView) rootView;
        bottom1 = find(rootView, R.id.bottom1);
        signInTextView = find(rootView, R.id.signInTextView);
        signUpTextView = find(rootView, R.id.signUpTextView);
        bottomline = find(rootView, R.id.bottomline);
        loginBottom = find(rootView, R.id.loginBottom);
        signupBottom = find(rootView, R.id.signupBottom);
        tvTermAndCondition = find(rootView, R.id.tvTermAndCondition);
        view = find(rootView, R.id.view);
        iconEmailPhone = find(rootView, R.id.iconEmailPhone);
        loginContainer = find(rootView, R.id.loginContainer);
        signupContainer = find(rootView, R.id.signupContainer);
        etEmail = find(rootView, R.id.etEmail);
        etPassword = find(rootView, R.id.etPassword);
        etMobile = find(rootView, R.id.etMobile);
        loginBtn = find(rootView, R.id.loginBtn);
        signupBtn = find(rootView, R.id.signupBtn);
        forgetpasswordTV = find(rootView, R.id.forgetpasswordTV);
        loginOtpTV = find(rootView, R.id.loginOtpTV);
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added afterwards, so bind works on the layout's own root;
        // a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        return new FragmentLoginBinding(rootView);
    }

    /**
     * T is inferred from the field being assigned, so a found view of another class fails with
     * ClassCastException at that assignment, not in here; only a missing id is reported by name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
