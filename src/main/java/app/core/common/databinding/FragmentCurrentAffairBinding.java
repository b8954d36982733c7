/*
 * Holds the six views of the current-affairs screen as final fields: a progress bar, the included
 * no-data block and three recycler lists under a RelativeLayout root. inflate always inflates
 * detached and then calls bind, which does every lookup. Instances can only be built through bind,
 * which fails at once when the layout lacks a view.
 */
package app.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.databinding.NoDataFoundBinding;

/** Binding for fragment_current_affair. */
public final class FragmentCurrentAffairBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ProgressBar idPBLoading;
    @NonNull
    public final NoDataFoundBinding nodata;
    @NonNull
    public final RecyclerView rvCategory;
    @NonNull
    public final RecyclerView rvCurrentAffair;
    @NonNull
    public final RecyclerView rvMainCategory;

    /**
     * Private, so every instance comes from bind after all views were found.
     */
    private FragmentCurrentAffairBinding(@NonNull RelativeLayout root, @NonNull ProgressBar idPBLoading,
            @NonNull NoDataFoundBinding nodata, @NonNull RecyclerView rvCategory,
            @NonNull RecyclerView rvCurrentAffair, @NonNull RecyclerView rvMainCategory) {
        this.root = root;
        this.idPBLoading = idPBLoading;
        this.nodata = nodata;
        this.rvCategory = rvCategory;
        this.rvCurrentAffair = rvCurrentAffair;
        this.rvMainCategory = rvMainCategory;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCurrentAffairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and then added by hand, so bind always gets the layout's own
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_current_affair, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentCurrentAffairBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves the id of the first view
        // not found; for example, a missing rvCategory makes the message end in the resource name
        // of rvCategory.
        missingId: {
            id = R.id.idPBLoading;
            ProgressBar idPBLoading = rootView.findViewById(id);
            if (idPBLoading == null) break missingId;
            id = R.id.nodata;
            View nodata = rootView.findViewById(id);
            if (nodata == null) break missingId;
            // The no-data block is an included layout, bound to its own binding class from the
            // found view.
            NoDataFoundBinding binding_nodata = NoDataFoundBinding.bind(nodata);
            id = R.id.rvCategory;
            RecyclerView rvCategory = rootView.findViewById(id);
            if (rvCategory == null) break missingId;
            id = R.id.rvCurrentAffair;
            RecyclerView rvCurrentAffair = rootView.findViewById(id);
            if (rvCurrentAffair == null) break missingId;
            id = R.id.rvMainCategory;
            RecyclerView rvMainCategory = rootView.findViewById(id);
            if (rvMainCategory == null) break missingId;
            // The root is cast to RelativeLayout, so a layout with another root type throws
            // ClassCastException here.
            return new FragmentCurrentAffairBinding((RelativeLayout) rootView, idPBLoading,
                    binding_nodata, rvCategory, rvCurrentAffair, rvMainCategory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
