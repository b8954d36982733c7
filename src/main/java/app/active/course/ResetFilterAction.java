/*
 * Click handler for clearing the filters: it sets all three filter flags false, redisplays the
 * full cached course list and closes the filter dialog.
 */
package app.active.course;

import android.view.View;

import com.myapp.android.home.fragment.ActiveCourseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetFilterAction extends Lambda implements Function1 {
    public final ActiveCourseFragment fragment;

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        ActiveCourseFragment fragment = this.fragment;
        fragment.freeFilter = false;
        fragment.paidFilter = false;
        fragment.batchFilter = false;
        // Unlike the refresh and apply paths, this calls showCourses even when the cached list is
        // empty, without checking for the empty state.
        fragment.showCourses(fragment.courses, true);
        this.fragment.getFilterDialog().dismiss();
        return Unit.INSTANCE;
    }

    public ResetFilterAction(ActiveCourseFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
