/*
 * A coroutine block that stores a course-detail table on a CourseDetailsFragment and has the
 * fragment fill its views from it. invoke clones the block through create with the same fragment
 * and table, then runs invokeSuspend with Unit. invokeSuspend rethrows a failed result and makes
 * no progress-indicator call of its own.
 */
package app.courses.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ResultKt;
import com.myapp.android.courses.fragment.CourseDetailsFragment;
import com.myapp.android.table.CourseDetailTable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "com.myapp.android.courses.fragment.CourseDetailsFragment$handleApiAndLocalData$2",
        f = "CourseDetailsFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CourseDetailsDataContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CourseDetailsFragment fragment;
    public final CourseDetailTable courseData;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        CourseDetailsFragment detailsFragment = this.fragment;
        CourseDetailTable table = this.courseData;
        // Throws before setCourseDetailTable if courseData is null, so the fragment never stores a
        // null table.
        Intrinsics.checkNotNullExpressionValue(table, "courseData");
        detailsFragment.setCourseDetailTable(table);
        CourseDetailsFragment target = this.fragment;
        // populateCourseDetails is static and takes the fragment explicitly. It is passed the
        // table read back through the getter, not the local courseData.
        CourseDetailsFragment.populateCourseDetails(target, target.getCourseDetailTable());
        return Unit.INSTANCE;
    }

    @Nullable
    @Override
    public Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((CourseDetailsDataContinuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation completion) {
        CourseDetailsDataContinuation continuation = new CourseDetailsDataContinuation(this.fragment, this.courseData, completion);
        return continuation;
    }

    public CourseDetailsDataContinuation(CourseDetailsFragment fragment, CourseDetailTable courseData, Continuation completion) {
        // 2 is the block's arity, matching invoke's scope and completion parameters; completion is
        // resumed when the block ends.
        super(2, completion);
        this.fragment = fragment;
        this.courseData = courseData;
    }
}
