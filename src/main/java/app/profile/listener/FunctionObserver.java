package app.profile.listener;

import com.myapp.android.profile.fragment.KYCFragment;

import e.t.y;

import h.s.a.Function1;
import h.s.b.Intrinsics;

/**
 * Forwards every observed value unchanged to the wrapped function.
 */
public final class FunctionObserver implements y {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }
    
    @Override
    public final void a(Object object) {
        Function1 callback = this.function;
        // Reading this static touches KYCFragment before the callback runs; the value itself is
        // unused.
        int state = KYCFragment.INITIAL_STATE;
        Intrinsics.f(callback, "$tmp0");
        callback.invoke(object);
    }
}
