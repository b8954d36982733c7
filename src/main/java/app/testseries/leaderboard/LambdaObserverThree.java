/*
 * Turns a one-argument Kotlin function into an Observer whose onChanged forwards every value to
 * it.
 */
package app.testseries.leaderboard;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LambdaObserverThree implements Observer {
    public final Function1 function;

    public LambdaObserverThree(Function1 clickFunction) {
        this.function = clickFunction;
    }

    @Override
    public final void onChanged(Object object) {
        Function1 clickFunction = this.function;
        // A null function is caught here, at the first emission.
        Intrinsics.checkNotNullParameter(clickFunction, "$tmp0");
        clickFunction.invoke(object);
    }
}
