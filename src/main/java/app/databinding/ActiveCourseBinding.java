/*
 * Inflates or wraps the active_course layout and hands out typed references to its course list,
 * filter label, empty-state text and pull-to-refresh container. inflate creates the view tree and
 * passes it to bind. bind looks up each child by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.R;

/** Binding of active_course: the user's courses (my library) with pull-to-refresh and a filter. */
public final class ActiveCourseBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final RecyclerView courseList;
    @NonNull public final TextView filter;
    @NonNull public final TextView noDataFound;
    @NonNull public final SwipeRefreshLayout pulltoReferesh;

    private ActiveCourseBinding(@NonNull RelativeLayout root, @NonNull RecyclerView courseList,
            @NonNull TextView filter, @NonNull TextView noDataFound,
            @NonNull SwipeRefreshLayout pulltoReferesh) {
        this.root = root;
        this.courseList = courseList;
        this.filter = filter;
        this.noDataFound = noDataFound;
        this.pulltoReferesh = pulltoReferesh;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActiveCourseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params; the
        // view is then added by hand. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.active_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveCourseBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so when a break leaves the block, id still names the view
        // that was not found.
        missingId: {
            id = R.id.course_list;
            RecyclerView courseList = rootView.findViewById(id);
            if (courseList == null) break missingId;
            id = R.id.filter;
            TextView filter = rootView.findViewById(id);
            if (filter == null) break missingId;
            id = R.id.no_data_found;
            TextView noDataFound = rootView.findViewById(id);
            if (noDataFound == null) break missingId;
            id = R.id.pulltoReferesh;
            SwipeRefreshLayout pulltoReferesh = rootView.findViewById(id);
            if (pulltoReferesh == null) break missingId;
            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActiveCourseBinding((RelativeLayout) rootView, courseList, filter,
                    noDataFound, pulltoReferesh);
        }
        // getResourceName gives the full resource name (package:type/entry), which goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
