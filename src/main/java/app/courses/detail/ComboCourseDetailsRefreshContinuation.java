/*
 * A coroutine block that, when run, asks a ComboCourseDetailsFragment to fetch its course details
 * again from a fixed course-detail URL. invoke clones the block through create with the same
 * fragment and the given completion, then runs invokeSuspend with Unit. invokeSuspend rethrows any
 * failure held in the result before it starts the fetch.
 */
package app.courses.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ResultKt;
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.myapp.android.courses.fragment.ComboCourseDetailsFragment$handleApiAndLocalData$3",
        f = "ComboCourseDetailsFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ComboCourseDetailsRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComboCourseDetailsFragment fragment;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        // The fetch starts at once on whichever thread runs this block, with no progress call and
        // no delay, unlike the Timer-based refresh blocks in this package.
        this.fragment.fetchCourseDetails("https://api.learning.example/index.php/api/course_deprecated/get_course_detail", "", false, false);
        return Unit.INSTANCE;
    }

    @Nullable
    @Override
    public Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((ComboCourseDetailsRefreshContinuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation completion) {
        ComboCourseDetailsRefreshContinuation continuation = new ComboCourseDetailsRefreshContinuation(this.fragment, completion);
        return continuation;
    }

    public ComboCourseDetailsRefreshContinuation(ComboCourseDetailsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }
}
