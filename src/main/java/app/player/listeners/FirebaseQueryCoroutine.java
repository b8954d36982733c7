/*
 * Two-argument coroutine body that attaches a one-shot VodInteractListener to the activity's
 * presenceRef query when it runs. It does nothing if that query is null, and it only prints any
 * exception the attach throws. invokeSuspend and invoke each carry out this same work; invoke does
 * it in place rather than going through create and invokeSuspend. create makes a fresh copy bound
 * to the same activity.
 */
package app.player.listeners;

import kotlin.ResultKt;
import com.google.firebase.database.Query;
import com.myapp.android.player.YoutubeVodEmdedActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.myapp.android.player.YoutubeVodEmdedActivity$fireBaseOperation$4$2", f = "YoutubeVodEmdedActivity.kt", l = {}, m = "invokeSuspend")
public final class FirebaseQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final YoutubeVodEmdedActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Called with the incoming result before any work, and it runs even if presenceRef is null.
        ResultKt.throwOnFailure(obj);
        YoutubeVodEmdedActivity youtubeVodEmdedActivity = this.activity;
        Query queryRef = youtubeVodEmdedActivity.presenceRef;
        if (queryRef != null) {
            try {
                // A single-value listener fires once with the current data and is then removed, so
                // each run reads the node once.
                queryRef.addListenerForSingleValueEvent(new VodInteractListener(youtubeVodEmdedActivity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        YoutubeVodEmdedActivity youtubeVodEmdedActivity = this.activity;
        if (continuation != null) {
            // The context is read and discarded; the continuation plays no other part here.
            continuation.getContext();
        }
        // Unit is not a failure result, so this call never throws.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        Query queryRef = youtubeVodEmdedActivity.presenceRef;
        if (queryRef != null) {
            try {
                queryRef.addListenerForSingleValueEvent(new VodInteractListener(youtubeVodEmdedActivity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    public FirebaseQueryCoroutine(YoutubeVodEmdedActivity youtubeVodEmdedActivity, Continuation<? super FirebaseQueryCoroutine> continuation) {
        // The arity of 2 matches the Function2 interface this lambda implements.
        super(2, (Continuation) continuation);
        this.activity = youtubeVodEmdedActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FirebaseQueryCoroutine(this.activity, (Continuation) continuation);
    }
}
