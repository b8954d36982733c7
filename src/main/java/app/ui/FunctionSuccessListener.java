/*
 * Passes a successful task's result to the held Kotlin function, as FunctionSuccessBinder does,
 * but first checks that the function is not null and throws if it is.
 */
package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionSuccessListener implements OnSuccessListener {

    public final Function1 callback;

    public FunctionSuccessListener(Function1 ckl) {
        callback=ckl;
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 callback=this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
