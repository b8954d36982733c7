/*
 * A coroutine block that shows progress over a ComboFragment's activity and schedules a
 * ComboNetworkTask to call the course-detail API 400 ms later. invoke clones the block through
 * create with the same fragment and runs invokeSuspend with Unit. A failed result is rethrown
 * first, so after a failure nothing is shown or scheduled.
 */
package app.courses.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ResultKt;
import com.myapp.android.courses.fragment.ComboFragment;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Timer;

@DebugMetadata(
        c = "com.myapp.android.courses.fragment.ComboFragment$handleApiAndLocalData$3",
        f = "ComboFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ComboFragmentRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComboFragment fragment;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        ComboFragment comboFragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // block must run while it is.
        AppUtils.showProgress(comboFragment.requireActivity());
        (new Timer()).schedule(new ComboNetworkTask(comboFragment), 400L);
        // Returns without waiting for the task; the API call runs 400 ms later on the Timer's own
        // background thread.
        return Unit.INSTANCE;
    }

    @Nullable
    @Override
    public Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((ComboFragmentRefreshContinuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation completion) {
        ComboFragmentRefreshContinuation continuation = new ComboFragmentRefreshContinuation(this.fragment, completion);
        return continuation;
    }

    public ComboFragmentRefreshContinuation(ComboFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }
}
