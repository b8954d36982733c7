/*
 * Wraps a Kotlin Function1 as an Observer, handing each emitted value to it unchanged.
 */
package app.testseries.leaderboard;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LambdaObserver implements Observer {
    public final Function1 function;

    public LambdaObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object object) {
        Function1 clickFunction = this.function;
        // A null function fails here, at the first emission, not at construction.
        Intrinsics.checkNotNullParameter(clickFunction, "$tmp0");
        clickFunction.invoke(object);
    }
}
