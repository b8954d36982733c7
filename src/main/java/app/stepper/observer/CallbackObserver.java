/*
 * Observer adapter that lets a Function1 receive LiveData updates by calling it with each new
 * value.
 */
package app.stepper.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer {

    public final Function1 callback;

    public CallbackObserver(Function1 clickFunction) {
        this.callback = clickFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 clickFunction = this.callback;
        // A null callback is rejected here on every change, before the value is passed on.
        Intrinsics.checkNotNullParameter(clickFunction, "$tmp0");
        clickFunction.invoke(obj);
    }
}
