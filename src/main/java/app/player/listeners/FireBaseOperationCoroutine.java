/*
 * Coroutine body that, when run, registers a one-time OnlineUserListener on the player activity's
 * presence reference, if that reference exists. create builds a fresh instance bound to the same
 * activity, and invoke runs it at once with Unit. invokeSuspend does all the work in one step
 * without suspending.
 */
package app.player.listeners;

import kotlin.ResultKt;
import com.myapp.android.player.AwsExoActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.myapp.android.player.AwsExoActivity$fireBaseOperation$4$2", f = "AwsExoActivity.kt", l = {}, m = "invokeSuspend")
public final class FireBaseOperationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AwsExoActivity activity;
    public FireBaseOperationCoroutine(AwsExoActivity activity, Continuation<? super FireBaseOperationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FireBaseOperationCoroutine(activity, (Continuation) continuation);
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FireBaseOperationCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        if (this.activity.presenceRef != null) {
            // Errors from registering the listener are printed and swallowed, so the coroutine
            // still returns Unit.
            try {
                activity.presenceRef.addListenerForSingleValueEvent(new OnlineUserListener(activity));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
