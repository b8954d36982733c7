/*
 * Bridges a Kotlin Function1 to the Observer interface; onChanged passes each new value straight
 * to the function.
 */
package app.testseries.leaderboard;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LambdaObserverTwo implements Observer {
    public final Function1 function;

    public LambdaObserverTwo(Function1 clickFunction) {
        this.function = clickFunction;
    }

    @Override
    public final void onChanged(Object object) {
        Function1 clickFunction = this.function;
        // Constructing with null succeeds; the failure surfaces here.
        Intrinsics.checkNotNullParameter(clickFunction, "$tmp0");
        clickFunction.invoke(object);
    }
}
