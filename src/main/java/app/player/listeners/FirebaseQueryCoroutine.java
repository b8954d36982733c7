package app.player.listeners;

import kotlin.ResultKt;
import com.google.firebase.database.Query;
import com.myapp.android.player.YoutubeVodEmdedActivity;

import h.Unit;
import h.q.Continuation;
import h.q.j.a.DebugMetadata;
import h.q.j.a.i_2;
import h.s.a.Function2;

/**
 * A coroutine body that attaches a VodInteractListener to the activity's query. It does nothing
 * when the query is null.
 */
@DebugMetadata(c = "com.myapp.android.player.YoutubeVodEmdedActivity$fireBaseOperation$4$2", f = "YoutubeVodEmdedActivity.kt", l = {}, m = "invokeSuspend")
public final class FirebaseQueryCoroutine extends i_2 implements Function2 {
    public final YoutubeVodEmdedActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Called with the incoming result before any work, and it runs even if queryRef is null.
        ResultKt.throwOnFailure(obj);
        YoutubeVodEmdedActivity youtubeVodEmdedActivity = this.activity;
        Query queryRef = youtubeVodEmdedActivity.queryRef;
        if (queryRef != null) {
            try {
                // Any exception from attaching the listener is printed and swallowed, so the
                // coroutine still returns Unit.
                queryRef.b(new VodInteractListener(youtubeVodEmdedActivity));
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
            continuation.getContext();
        }
        ResultKt.throwOnFailure(Unit.INSTANCE);
        Query queryRef = youtubeVodEmdedActivity.queryRef;
        if (queryRef != null) {
            try {
                queryRef.b(new VodInteractListener(youtubeVodEmdedActivity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    public FirebaseQueryCoroutine(YoutubeVodEmdedActivity youtubeVodEmdedActivity, Continuation<? super FirebaseQueryCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = youtubeVodEmdedActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FirebaseQueryCoroutine(this.activity, (Continuation) continuation);
    }
}
