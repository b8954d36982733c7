/*
 * Passes a tap on a teacher row to the adapter's followHandler listener, together with the Teacher
 * bound to that row and the row's absolute adapter position read at click time. A null
 * followHandler makes the tap do nothing.
 */
package app.course.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.myapp.android.courses.modal.Teacher;

import kotlin.jvm.internal.Intrinsics;

public final class TeacherClickListener implements View.OnClickListener {
    public final TeacherAdapter adapter;
    public final TeacherAdapter.TeacherViewHolder holder;
    public final Teacher teacher;

    public TeacherClickListener(TeacherAdapter teacherAdapter, Teacher teacher, TeacherAdapter.TeacherViewHolder teacherViewHolder) {
        this.adapter = teacherAdapter;
        this.teacher = teacher;
        this.holder = teacherViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TeacherAdapter teacherAdapter = this.adapter;
        Teacher teacher = this.teacher;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(teacherAdapter, "this$0");
        Intrinsics.checkNotNullParameter(teacher, "$teacher");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        app.courses.ui.callbacks.TeacherClickListener teacherSelectionListener = teacherAdapter.followHandler;
        if (teacherSelectionListener != null) {
            // No position check is made here, so a row being removed or not yet laid out passes
            // RecyclerView.NO_POSITION, which is -1.
            teacherSelectionListener.onTeacherSelected(teacher, viewHolder.getAbsoluteAdapterPosition());
        }
    }
}
