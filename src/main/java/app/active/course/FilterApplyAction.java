/*
 * Click handler for the filter dialog's apply button that rebuilds the fragment's three filter
 * flags from the three checkboxes and joins the matching cached courses: batch courses first, then
 * paid, then free. The groups cannot overlap, because batch courses are kept out of the other two,
 * and paid needs an mrp above zero while free needs exactly zero. The joined list is shown if it
 * is non-empty, otherwise the empty state, and the dialog is closed either way.
 */
package app.active.course;

import android.view.View;

import com.myapp.android.home.fragment.ActiveCourseFragment;
import com.myapp.android.table.MycourseTable;

import app.databinding.OptionsItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class FilterApplyAction extends Lambda implements Function1 {
    public final OptionsItemBinding binding;
    public final ActiveCourseFragment fragment;

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        ArrayList<MycourseTable> filterCourses = new ArrayList<>();
        // Only the options checked now are in force.
        this.fragment.batchFilter = this.fragment.paidFilter = this.fragment.freeFilter = false;
        // courses that belong to a batch
        if (binding.option1.isChecked()) {
            ActiveCourseFragment fragment = this.fragment;
            fragment.batchFilter = true;
            ArrayList<MycourseTable> matches = new ArrayList<>();
            for (Object item : fragment.courses) {
                MycourseTable table = (MycourseTable) item;
                String batchId = table.getBatch_id();
                Intrinsics.checkNotNullExpressionValue(batchId, "it.batch_id");
                // A course has a batch when its batch id is neither empty nor "0"; for example
                // "12" matches, while "" and "0" do not.
                if (batchId.length() > 0 && !table.getBatch_id().equals("0")) {
                    matches.add(table);
                }
            }
            filterCourses.addAll(matches);
        }

        // paid courses without a batch
        if (binding.option3.isChecked()) {
            ActiveCourseFragment fragment = this.fragment;
            fragment.paidFilter = true;
            ArrayList<MycourseTable> matches = new ArrayList<>();
            for (Object item : fragment.courses) {
                MycourseTable table = (MycourseTable) item;
                String batchId = table.getBatch_id();
                Intrinsics.checkNotNullExpressionValue(batchId, "it.batch_id");
                boolean hasBatch = batchId.length() != 0 && !table.getBatch_id().equals("0");
                // Only batchless courses with an mrp above zero count as paid; a negative mrp
                // lands in neither the paid nor the free group.
                if (!hasBatch && table.getMrp().intValue() > 0) {
                    matches.add(table);
                }
            }
            filterCourses.addAll(matches);
        }

        // free courses without a batch
        if (binding.option2.isChecked()) {
            ActiveCourseFragment fragment = this.fragment;
            fragment.freeFilter = true;
            ArrayList<MycourseTable> matches = new ArrayList<>();
            for (Object item : fragment.courses) {
                MycourseTable table = (MycourseTable) item;
                String batchId = table.getBatch_id();
                Intrinsics.checkNotNullExpressionValue(batchId, "it.batch_id");
                boolean hasBatch = batchId.length() != 0 && !table.getBatch_id().equals("0");
                if (!hasBatch && table.getMrp().intValue() == 0) {
                    matches.add(table);
                }
            }
            filterCourses.addAll(matches);
        }

        // With no box checked, every group is skipped, the list stays empty and the empty state is
        // shown.
        if (!filterCourses.isEmpty()) {
            this.fragment.showCourses(filterCourses, true);
        } else {
            this.fragment.showEmptyState(true);
        }

        // Dismissal comes after the list update, so the dialog closes whatever the result.
        this.fragment.getFilterDialog().dismiss();
        return Unit.INSTANCE;
    }

    public FilterApplyAction(OptionsItemBinding binding, ActiveCourseFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }
}
