package app.profile.listener;

import com.myapp.android.profile.fragment.ProfileFragment;

import e.t.y;

import h.s.a.Function1;
import h.s.b.Intrinsics;

/**
 * Forwards every observed value unchanged to the wrapped function.
 */
public final class ProfileObserver implements y {
    public final Function1 callback;

    public ProfileObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Object object) {
        Function1 function = this.callback;
        // Reading this static touches ProfileFragment before the callback runs; the value itself
        // is unused.
        String selectedState = ProfileFragment.selectedStateName;
        Intrinsics.f(function, "$tmp0");
        function.invoke(object);
    }
}
