/*
 * Lets a Kotlin one-argument function act as a Play services task success listener, passing the
 * task result to it and ignoring its return.
 */
package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class FunctionSuccessBinder implements OnSuccessListener {

    public final Function1 callback;

    public FunctionSuccessBinder(Function1 ckl) {
        callback=ckl;
    }

    @Override
    public final void onSuccess(Object obj) {
        callback.invoke(obj);
    }
}
