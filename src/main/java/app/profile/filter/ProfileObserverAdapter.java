/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each changed value is passed
 * straight to the held callback, and the callback's return value is dropped.
 */
package app.profile.filter;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileObserverAdapter implements Observer {
    public final Function1 callback;


    public ProfileObserverAdapter(Function1 cb) {
        this.callback = cb;
    }

    @Override
    public final void onChanged(Object value) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }
}
