/*
 * DiffUtil callback for CourseDataTable rows. Two items are the same entry when their course ids
 * are equal, and unchanged when title, sale price, mrp and course type all match, so changes in
 * other fields cause no rebind.
 */
package app.course.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.table.CourseDataTable;

import kotlin.jvm.internal.Intrinsics;

public final class CourseDiffCallback extends DiffUtil.ItemCallback<CourseDataTable> {

    @Override
    public boolean areContentsTheSame(CourseDataTable oldItem, CourseDataTable newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && Intrinsics
                .areEqual(oldItem.getCourse_sp(), newItem.getCourse_sp()) && Intrinsics
                .areEqual(oldItem.getMrp(), newItem.getMrp()) && Intrinsics
                .areEqual(oldItem.getCourse_type(), newItem.getCourse_type());
    }

    @Override
    public boolean areItemsTheSame(CourseDataTable oldItem, CourseDataTable newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual is null-aware, so two items whose ids are both null count as the
        // same entry.
        return Intrinsics.areEqual(oldItem.getCourse_id(), newItem.getCourse_id());
    }

}
