/*
 * Adapts a Kotlin Function1 to a lifecycle Observer, passing each value delivered to onChanged
 * straight to the function.
 */
package app.theme.home.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
    public final Function1 function;

    @Override
    public final void onChanged(Object obj) {
        Function1 function = this.function;
        function.invoke(obj);
    }

    public FunctionObserver(Function1 function) {
        this.function = function;
    }
}
