/*
 * Holds a title text view and a RecyclerView under a LinearLayout root, as supplied by the caller.
 * getRoot returns rootView, which is also stored in rootLayout.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitledListBinding {
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final LinearLayout rootLayout;
    public final LinearLayout root;

    public TitledListBinding(LinearLayout rootView, TextView title, LinearLayout recyclerFrame,
                                  RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.titleText = title;
        this.rootLayout = rootView;
        this.root = rootView;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
