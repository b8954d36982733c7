/*
 * Inflates fragment_wild_subject and binds its RecyclerView and an included no-data layout,
 * wrapping the latter in a NoDataFoundBinding. inflate can attach the new view to parent. It then
 * looks up the two IDs in order and throws a NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public final class WildSubjectBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView comboList;

    @NonNull
    public final NoDataFoundBinding noDataFoundLayout;

    @NonNull
    public final RelativeLayout root;

    public WildSubjectBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView comboList, @NonNull NoDataFoundBinding noDataFoundLayout) {
        this.rootView = rootView;
        this.comboList = comboList;
        this.noDataFoundLayout = noDataFoundLayout;
        this.root = rootView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WildSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false, so the layout's root layout_ attributes are
        // turned into parent's LayoutParams without attaching yet.
        View view = inflater.inflate(R.layout.fragment_wild_subject, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it. The
        // attach happens before the lookups, so a missing ID throws with the view already added to
        // parent.
        if (attachToParent) {
            parent.addView(view);
        }
        // id is reassigned before each lookup, so the exception names combo_list if that view is
        // absent, and noDataFoundLayout otherwise.
        int id = R.id.combo_list;
        RecyclerView comboList = view.findViewById(id);
        if (comboList != null) {
            id = R.id.noDataFoundLayout;
            View noDataFoundLayout = view.findViewById(id);
            if (noDataFoundLayout != null) {
                // Wrapped only after its null check, so the included binding never receives null.
                NoDataFoundBinding binding_noDataFoundLayout = NoDataFoundBinding.bind(noDataFoundLayout);
                // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
                return new WildSubjectBinding((RelativeLayout) view, comboList, binding_noDataFoundLayout);
            }
        }
        // Reached only when one of the two lookups returned null. getResourceName gives that ID's
        // package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat((missingId)));
    }
}
