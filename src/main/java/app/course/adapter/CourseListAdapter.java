/*
 * Lists course groups, each shown as a title, a nested list of its courses and a clickable
 * subtitle. onCreateViewHolder inflates course_list_item by hand and wraps the views it finds in a
 * RecyclerListBinding. onBindViewHolder takes the CourseWithCat for the row and builds a new
 * CategoryCoursesAdapter for the nested list, passing the activity, the SubscribeCallback and "1".
 * It submits the group's courses with repeated course ids removed. Clicks on the subtitle go to a
 * CourseClickListener that holds the whole group.
 */
package app.course.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.courses.modal.CourseWithCat;
import com.myapp.android.table.CourseDataTable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.diff.CourseCategoryDiffCallback;
import app.databinding.RecyclerListBinding;
import app.subscribe.listener.SubscribeCallback;

public final class CourseListAdapter extends ListAdapter {
    /**
     * Declared here and not set by any code in this class.
     */
    public app.courses.ui.callbacks.CourseClickListener listener;
    public final Activity activity;
    public final SubscribeCallback courseClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        RecyclerListBinding binding = ((CourseListViewHolder) viewHolder).binding;
        Object item = this.getItem(viewHolder.getAbsoluteAdapterPosition());
        CourseWithCat data = (CourseWithCat) item;
        TextView textView = binding.title;
        textView.setText(data.getName());
        // A new nested adapter is created on every bind and replaces whatever adapter a recycled
        // holder had before.
        ListAdapter adapter2 = new CategoryCoursesAdapter(activity, courseClickListener, "1");
        RecyclerView list = binding.list;
        list.setAdapter(adapter2);

        // keep only the first course for each course id
        List<CourseDataTable> courses = data.getCourses();
        // Example: course ids [a, b, a, c] give [a, b, c]. Order is kept. A null id is also
        // deduplicated, because HashSet holds one null.
        List<CourseDataTable> uniqueList = new ArrayList<>();
        Set<String> seenIds = new HashSet<>();

        for (CourseDataTable course : courses) {
            if (seenIds.add(course.getCourse_id())) {  // add() returns false if duplicate
                uniqueList.add(course);
            }
        }

        // ListAdapter.submitList diffs against the nested adapter's previous list. That list is
        // always empty here because the adapter is brand new.
        adapter2.submitList(uniqueList);

        textView = binding.subtitle;
        // The subtitle's listener gets the whole CourseWithCat, not only the course list shown
        // above it.
        textView.setOnClickListener(new CourseClickListener(this, data));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_list_item, parent, false);
        // id always holds the last id looked up, so the exception below names the first view that
        // is missing.
        int id = R.id.rv_course;
        RecyclerView courseList = view.findViewById(id);
        // Example: rv_course is found but tv_exam_name is not, so the nested ifs fall through with
        // id = R.id.tv_exam_name.
        if (courseList != null) {
            id = R.id.tv_exam_name;
            TextView examName = view.findViewById(id);
            if (examName != null) {
                id = R.id.tv_view_all;
                TextView viewAll = view.findViewById(id);
                if (viewAll != null) {
                    // The layout root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    RelativeLayout layout = (RelativeLayout) view;
                    RecyclerListBinding binding = new RecyclerListBinding(layout, courseList, examName, viewAll);
                    Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                    return new CourseListAdapter.CourseListViewHolder(binding);
                }
            }
        }

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // A missing view fails the inflation with NullPointerException; no binding is returned.
        throw new NullPointerException(message);
    }


    public final class CourseListViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerListBinding binding;

        public CourseListViewHolder(RecyclerListBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    /**
     * The activity and the SubscribeCallback are passed unchanged to every nested
     * CategoryCoursesAdapter.
     */
    public CourseListAdapter(Activity context, SubscribeCallback courseItemClick) {
        super(new CourseCategoryDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(courseItemClick, "courseItemClick");
        this.activity = context;
        this.courseClickListener = courseItemClick;
    }
}
