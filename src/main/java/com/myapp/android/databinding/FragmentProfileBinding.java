/*
 * Binds the edit-profile layout by looking up its thirteen views once, under a ScrollView root,
 * and failing at once if any of them is absent. State and city are typed only as View.
 * stateSpinner and districtSpinner are typed as TextView, so only those types' methods are
 * available on them.
 */
package com.myapp.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/** Binding for fragment_profile (ProfileFragment, the edit-profile form). */
public final class FragmentProfileBinding {
    @NonNull
    public final ScrollView root;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final View cvrTransparentLayout;
    @NonNull
    public final View imagelayout;
    @NonNull
    public final EditText nameTV;
    @NonNull
    public final EditText emailTV;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final View State;
    @NonNull
    public final TextView stateSpinner;
    @NonNull
    public final View city;
    @NonNull
    public final TextView districtSpinner;
    @NonNull
    public final TextView changePassword;
    @NonNull
    public final TextView tvKyc;
    @NonNull
    public final Button submit;

    /**
     * The root is cast to ScrollView first, so the wrong root type fails with ClassCastException
     * before any lookup. The views are then found in declaration order, and the first absent one
     * stops construction with a NullPointerException.
     */
    private FragmentProfileBinding(@NonNull View root) {
        this.root = (ScrollView) root;
        profileImage = find(root, R.id.profileImage);
        cvrTransparentLayout = find(root, R.id.cvrTransparentLayout);
        imagelayout = find(root, R.id.imagelayout);
        nameTV = find(root, R.id.nameTV);
        emailTV = find(root, R.id.emailTV);
        etPhone = find(root, R.id.etPhone);
        State = find(root, R.id.State);
        stateSpinner = find(root, R.id.stateSpinner);
        city = find(root, R.id.city);
        districtSpinner = find(root, R.id.districtSpinner);
        changePassword = find(root, R.id.changePassword);
        tvKyc = find(root, R.id.tvKyc);
        submit = find(root, R.id.submit);
    }

    /**
     * T is inferred from the field being assigned. A view of the wrong type under an id therefore
     * throws ClassCastException at that assignment, and an absent view throws NullPointerException
     * naming the id's full resource name.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return view;
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    /**
     * There is no inflate here, so the caller passes a view already inflated from
     * fragment_profile.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        return new FragmentProfileBinding(rootView);
    }
}
