package app.profile.filter;

import com.myapp.android.model.Userinfo.StatesCities.StatesCities;
import com.myapp.android.profile.ProfileActivity;

import e.t.y;

import h.s.a.l_2;
import h.s.b.i_2;

/**
 * Adapts a one-argument callback to a live-data observer, forwarding each value unchanged.
 */
public final class ProfileObserverAdapter implements y {
    public final l_2 callback;


    public ProfileObserverAdapter(l_2 cb) {
        this.callback = cb;
    }

    @Override
    public final void a(Object value) {
        l_2 callback = this.callback;
        StatesCities statesCities = ProfileActivity.statesCities;
        i_2.f(callback, "$tmp0");
        callback.invoke(value);
    }
}
