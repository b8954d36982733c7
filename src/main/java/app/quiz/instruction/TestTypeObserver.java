/*
 * LiveData observer that forwards every emitted value to its wrapped Function1 without changing
 * it.
 */
package app.quiz.instruction;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TestTypeObserver implements Observer {

    public final Function1 callback;

    public TestTypeObserver(Function1 clickFunction) {
        this.callback = clickFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 clickFunction = this.callback;
        // The stored callback must not be null; the check throws before the invoke below.
        Intrinsics.checkNotNullParameter(clickFunction, "$tmp0");
        clickFunction.invoke(obj);
    }
}
