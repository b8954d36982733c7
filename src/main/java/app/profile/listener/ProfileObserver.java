/*
 * Wraps a Kotlin Function1 as a LiveData Observer, forwarding every onChanged value unchanged to
 * that function, which must be non-null.
 */
package app.profile.listener;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileObserver implements Observer {
    public final Function1 callback;

    public ProfileObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object object) {
        Function1 function = this.callback;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
    }
}
