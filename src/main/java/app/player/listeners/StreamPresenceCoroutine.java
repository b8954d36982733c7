/*
 * Kotlin suspend lambda bound to an ExoYoutubeActivity. It asks the activity's presenceRef for a
 * single read and hands the result to OnlinePresenceListener. invoke builds a fresh instance
 * through create and runs invokeSuspend straight away with Unit. Each call is therefore one pass
 * with no suspension points.
 */
package app.player.listeners;

import kotlin.ResultKt;
import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.myapp.android.player.ExoYoutubeActivity$fireBaseOperation$4$2", f = "ExoYoutubeActivity.kt", l = {}, m = "invokeSuspend")
public final class StreamPresenceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ExoYoutubeActivity activity;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the value passed in carries a failure; invoke passes Unit, so this matters
        // only when the lambda is resumed another way.
        ResultKt.throwOnFailure(result);

            // Nothing is read while presenceRef is null. An exception from setting up the read is
            // printed and swallowed, and Unit is still returned.
            if (this.activity.presenceRef != null) {
                try {
                    Intrinsics.checkNotNull(this.activity.presenceRef);
                    this.activity.presenceRef.addListenerForSingleValueEvent(new OnlinePresenceListener(this.activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation) (new StreamPresenceCoroutine(this.activity, (Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((StreamPresenceCoroutine) (Continuation) this.create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }



    public StreamPresenceCoroutine(ExoYoutubeActivity activity, Continuation<? super StreamPresenceCoroutine> completion) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, (Continuation) completion);
        this.activity = activity;
    }
}
