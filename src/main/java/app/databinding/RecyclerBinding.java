/*
 * Holds a RelativeLayout root and one RecyclerView from the caller, each under two names: rootView
 * and root for the root, and recyclerView and tileList for the list. Either name of a pair reaches
 * the same object.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView tileList;

    public RecyclerBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.root = rootView;
        this.tileList = recyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
