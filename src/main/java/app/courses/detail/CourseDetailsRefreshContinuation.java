/*
 * A coroutine block that, if its CourseDetailsFragment is still attached, shows progress and
 * schedules a CourseDetailsRefreshTask to fetch the course details 400 ms later. invoke clones the
 * block through create with the same fragment and runs invokeSuspend with Unit. A failed result is
 * rethrown before the attachment check, and a detached fragment gets Unit back instead of a task.
 */
package app.courses.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ResultKt;
import com.myapp.android.courses.fragment.CourseDetailsFragment;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Timer;

@DebugMetadata(
        c = "com.myapp.android.courses.fragment.CourseDetailsFragment$handleApiAndLocalData$3",
        f = "CourseDetailsFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CourseDetailsRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CourseDetailsFragment fragment;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        // The cache lookup can end after the user has left; a detached fragment shows and
        // fetches nothing.
        if (!this.fragment.isAdded()) return Unit.INSTANCE;
        // This line is reached only after isAdded returned true, so requireActivity finds the
        // fragment attached at this point.
        AppUtils.showProgress(this.fragment.requireActivity());
        Timer timer = new Timer();
        CourseDetailsRefreshTask task = new CourseDetailsRefreshTask(this.fragment);
        // The fetch runs 400 ms later on the Timer's own thread, not on the thread running this
        // block; each run creates a new Timer.
        timer.schedule(task, 400L);
        // The scheduled task is the block's result.
        return task;
    }

    @Nullable
    @Override
    public Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((CourseDetailsRefreshContinuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation completion) {
        CourseDetailsRefreshContinuation continuation = new CourseDetailsRefreshContinuation(this.fragment, completion);
        return continuation;
    }

    public CourseDetailsRefreshContinuation(CourseDetailsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }
}
