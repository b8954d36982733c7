/*
 * Adapts a Kotlin Function1 to a lifecycle Observer, passing each changed value straight to the
 * callback; a null callback fails at the first change rather than at construction.
 */
package app.active.course;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {
    public final Function1 callback;

    @Override
    public final void onChanged(Object value) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    public FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

}
