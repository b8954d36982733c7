package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a NestedScrollView root, four RecyclerView lists, a nested NoDataFoundBinding and the
 * applyFilter TextView.
 */
public final class NestedScrollBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RelativeLayout filterMain;

    @NonNull
    public final NoDataFoundBinding noDataFound;

    @NonNull
    public final RecyclerView motherTongues;

    @NonNull
    public final RecyclerView states;

    @NonNull
    public final RecyclerView disabilities;

    @NonNull
    public final RecyclerView schemes;

    @NonNull
    public final TextView applyFilter;

    /**
     * All five RecyclerView arguments share one type, so their order alone decides which list each
     * field refers to. languages sits between states and disabilities.
     */
    public NestedScrollBinding(@NonNull NestedScrollView rootView,
            @NonNull RelativeLayout filterMain,
            @NonNull NoDataFoundBinding noDataFound, @NonNull RecyclerView motherTongues,
            @NonNull RecyclerView states, @NonNull RecyclerView languages,
            @NonNull RecyclerView disabilities, @NonNull RecyclerView schemes,
            @NonNull TextView applyFilter) {
        this.rootView = rootView;
        this.filterMain = filterMain;
        this.noDataFound = noDataFound;
        this.motherTongues = motherTongues;
        this.states = states;
        this.disabilities = disabilities;
        this.schemes = schemes;
        this.applyFilter = applyFilter;
    }
}
