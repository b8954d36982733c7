/*
 * Coroutine body that points the AwsExoActivity's presence reference at the current user's entry,
 * chat_master/<chatNode>/User/<userId>, in a realtime database, then reads that entry once through
 * an OnlinePresenceListener. It never suspends: invoke creates a new instance and runs
 * invokeSuspend at once.
 */
package app.player.listeners;

import kotlin.ResultKt;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.utils.MyApp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.myapp.android.player.AwsExoActivity$setRecordsMetaData$1",
        f = "AwsExoActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetRecordsMetaDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AwsExoActivity activity;

    public SetRecordsMetaDataCoroutine(AwsExoActivity awsActivity1, Continuation<? super SetRecordsMetaDataCoroutine> completion) {
        super(2, (Continuation) completion);
        activity = awsActivity1;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetRecordsMetaDataCoroutine(activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Cleared first so that, if building the reference fails, presenceRef stays null and later
        // readers see no presence node.
        activity.presenceRef = null;


        try {
            DatabaseReference reference = FirebaseDatabase.getInstance("https://chat-db.firebaseio.example/").getReference()
                    .child("chat_master/").child(activity.chatNode).child("User").child(MyApp.userId);
            // Assigned before the listener is added, so code reached from the listener can use
            // presenceRef.
            activity.presenceRef = reference;
            reference.addListenerForSingleValueEvent(new OnlinePresenceListener(activity));
        } catch (Exception e) {
            e.printStackTrace();

        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SetRecordsMetaDataCoroutine) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
