/*
 * Click handler, in Kotlin Function1 form, that only dismisses the fragment's filter dialog and
 * returns Unit, leaving the filter flags and the shown list as they are.
 */
package app.active.course;

import android.view.View;

import com.myapp.android.home.fragment.ActiveCourseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public final ActiveCourseFragment fragment;

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        this.fragment.getFilterDialog().dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(ActiveCourseFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
