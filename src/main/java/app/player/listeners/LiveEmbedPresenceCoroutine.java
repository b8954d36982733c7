/*
 * Coroutine body that attaches a one-time value listener to the embed activity's presence query,
 * so the stored presence record is read once and handled by an InteractListener. It never
 * suspends: invoke builds a fresh instance through create and calls invokeSuspend straight away.
 */
package app.player.listeners;

import kotlin.ResultKt;
import com.google.firebase.database.Query;
import com.myapp.android.player.YoutubeEmdedActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.myapp.android.player.YoutubeEmdedActivity$fireBaseOperation$4$2",
        f = "YoutubeEmdedActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LiveEmbedPresenceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final YoutubeEmdedActivity activity;

    public LiveEmbedPresenceCoroutine(YoutubeEmdedActivity youtubeEmdedActivity, Continuation<? super LiveEmbedPresenceCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = youtubeEmdedActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LiveEmbedPresenceCoroutine(activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure carried by a failed Result before any work starts.
        ResultKt.throwOnFailure(result);
        Query query = activity.presenceRef;
        // When no presence query has been set up yet, nothing is registered and the coroutine
        // simply completes.
        if (query != null) {
            // Errors from registering the listener are printed and swallowed, so the coroutine
            // still returns Unit.
            try {
                query.addListenerForSingleValueEvent(new InteractListener(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((LiveEmbedPresenceCoroutine) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
