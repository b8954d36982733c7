/*
 * Binds the wallet-transaction layout: an optional coin balance, the no-data view, and a
 * swipe-to-refresh list with a progress bar. It can inflate the layout itself or bind a view that
 * is already inflated.
 */
package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.R;

import app.databinding.NoDataFoundBinding;

/** Binding of fragment_wallet_transaction: the coin balance and the pages of reward transactions. */
public final class FragmentWalletTransactionBinding {
    @NonNull public final LinearLayout root;
    /**
     * Looked up without find, so its absence does not throw. It stays null, and callers must check
     * before using it.
     */
    @Nullable public final TextView coinsValue;
    @NonNull public final NoDataFoundBinding noDataFound;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView transactionRecyclerView;
    @NonNull public final ProgressBar idPBLoading;

    private FragmentWalletTransactionBinding(@NonNull View rootView) {
        root = (LinearLayout) rootView;
        coinsValue = rootView.findViewById(R.id.coins_value);
        // find returns the included layout's root, and NoDataFoundBinding binds the views inside
        // it.
        noDataFound = NoDataFoundBinding.bind(find(rootView, R.id.noDataFound));
        swipeRefresh = find(rootView, R.id.swipe_refresh);
        transactionRecyclerView = find(rootView, R.id.transaction_recycler_view);
        idPBLoading = find(rootView, R.id.idPBLoading);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters, then adds the
     * view if asked. attachToParent true needs a non-null parent, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static FragmentWalletTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallet_transaction, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentWalletTransactionBinding bind(@NonNull View rootView) {
        return new FragmentWalletTransactionBinding(rootView);
    }

    /**
     * Returns the view under id, typed by the assignment, or throws NullPointerException with the
     * id's full resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
