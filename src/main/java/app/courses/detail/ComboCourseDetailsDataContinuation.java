/*
 * A coroutine block, run through invoke, that stores a course-detail table on a
 * ComboCourseDetailsFragment and then has the fragment fill itself from it. invoke builds a fresh
 * copy through create, carrying over the fragment and table, and runs invokeSuspend with Unit.
 * invokeSuspend rethrows a failed result, calls AppUtils.hideProgress, sets the table, and passes
 * the fragment's stored table to populateDetails.
 */
package app.courses.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ResultKt;
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment;
import com.myapp.android.table.CourseDetailTable;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "com.myapp.android.courses.fragment.ComboCourseDetailsFragment$handleApiAndLocalData$2",
        f = "ComboCourseDetailsFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ComboCourseDetailsDataContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComboCourseDetailsFragment fragment;
    public final CourseDetailTable courseData;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        AppUtils.hideProgress();
        ComboCourseDetailsFragment detailsFragment = this.fragment;
        CourseDetailTable table = this.courseData;
        // Throws if courseData is null, before the fragment is touched, so setCourseDetailTable
        // never receives null.
        Intrinsics.checkNotNullExpressionValue(table, "courseData");
        detailsFragment.setCourseDetailTable(table);
        ComboCourseDetailsFragment target = this.fragment;
        // The table is read back through the getter rather than taken from the local, so
        // populateDetails gets whatever the fragment holds after the setter.
        ComboCourseDetailsFragment.populateDetails(target, target.getCourseDetailTable());
        return Unit.INSTANCE;
    }

    @Nullable
    @Override
    public Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((ComboCourseDetailsDataContinuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation completion) {
        ComboCourseDetailsDataContinuation continuation = new ComboCourseDetailsDataContinuation(this.fragment, this.courseData, completion);
        return continuation;
    }

    public ComboCourseDetailsDataContinuation(ComboCourseDetailsFragment fragment, CourseDetailTable courseData, Continuation completion) {
        // Arity 2 matches the two-argument invoke; completion is the continuation resumed when the
        // block finishes.
        super(2, completion);
        this.fragment = fragment;
        this.courseData = courseData;
    }
}
