/*
 * A lifecycle Observer adapter that calls the wrapped Kotlin function with each value it is
 * notified of, without changing it.
 */
package app.theme.listeners;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserverS implements Observer {
    public final Function1 function;

    public FunctionObserverS(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function = this.function;

        // Construction accepts null, and the failure comes only when the first value is delivered.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
