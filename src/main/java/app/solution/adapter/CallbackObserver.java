/*
 * androidx Observer that passes each changed value unchanged to a Kotlin one-argument function, so
 * a lambda can be used where an Observer is needed.
 */
package app.solution.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class CallbackObserver implements Observer {
    public final Function1 callback;

    public CallbackObserver(Function1 function) {
        this.callback = function;
    }

    @Override // Observer
    public final void onChanged(Object o) {
        Function1 function = this.callback;
        // The stored function is checked on every change, so a null callback fails at the first
        // notification.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }
}
