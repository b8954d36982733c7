/*
 * LiveData observer that hands each emitted value, unchanged, to the Function1 given at
 * construction.
 */
package app.quiz.instruction;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityObserver implements Observer {

    public final Function1 callback;

    public ActivityObserver(Function1 clickFunction) {
        this.callback = clickFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 clickFunction = this.callback;
        // Fails with an exception if the stored callback is null, before invoking it.
        Intrinsics.checkNotNullParameter(clickFunction, "$tmp0");
        clickFunction.invoke(obj);
    }
}
