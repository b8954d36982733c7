/*
 * Observer that passes every value it receives straight to the function given to its constructor.
 */
package app.quiz.instruction;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer {

    public final Function1 callback;

    public ResultObserver(Function1 clickFunction) {
        this.callback = clickFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 clickFunction = this.callback;
        // The null check on the stored callback runs on each change, just before the value is
        // forwarded.
        Intrinsics.checkNotNullParameter(clickFunction, "$tmp0");
        clickFunction.invoke(obj);
    }
}
