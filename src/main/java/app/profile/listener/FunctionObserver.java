/*
 * Adapts a Kotlin Function1 to a LiveData Observer: each value passed to onChanged goes unchanged
 * to the wrapped function, which must not be null.
 */
package app.profile.listener;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }
    
    @Override
    public final void onChanged(Object object) {
        Function1 callback = this.function;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }
}
