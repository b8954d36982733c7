/*
 * Binds the wallet summary layout, seven TextViews under a LinearLayout root, each required to be
 * present. It can inflate the layout itself or bind a view that is already inflated.
 */
package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myapp.android.R;

/** Binding of mywallet_transaction: the wallet's coins, their rupee value and the ways to earn. */
public final class MywalletTransactionBinding {
    @NonNull public final LinearLayout root;
    /**
     * Unlike FragmentWalletTransactionBinding, which treats the same coins_value id as optional,
     * this binding requires it and throws if it is absent.
     */
    @NonNull public final TextView coinsValue;
    @NonNull public final TextView coinCalculation;
    @NonNull public final TextView convertionRate;
    @NonNull public final TextView clickEarnsTxt;
    @NonNull public final TextView todayTestTxt;
    @NonNull public final TextView currentAffairTxt;
    @NonNull public final TextView referEarnTxt;

    /**
     * The root is cast to LinearLayout before any lookup, so the wrong root type throws
     * ClassCastException first. Otherwise the first absent view ends construction with a
     * NullPointerException.
     */
    private MywalletTransactionBinding(@NonNull View rootView) {
        root = (LinearLayout) rootView;
        coinsValue = find(rootView, R.id.coins_value);
        coinCalculation = find(rootView, R.id.coin_calculation);
        convertionRate = find(rootView, R.id.convertion_rate);
        clickEarnsTxt = find(rootView, R.id.click_earns_txt);
        todayTestTxt = find(rootView, R.id.today_test_txt);
        currentAffairTxt = find(rootView, R.id.current_affair_txt);
        referEarnTxt = find(rootView, R.id.refer_earn_txt);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching so the parent's layout parameters apply, then adds the view only
     * when asked. That case needs a non-null parent.
     */
    @NonNull
    public static MywalletTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mywallet_transaction, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MywalletTransactionBinding bind(@NonNull View rootView) {
        return new MywalletTransactionBinding(rootView);
    }

    /**
     * Returns the view under id, typed by the assignment, or throws NullPointerException with its
     * full resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
