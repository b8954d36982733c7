package app.theme.listeners;

import com.myapp.android.theme.activity.ThemeActivity;
import e.t.Observer;
import h.s.a.Function1;
import h.s.b.Intrinsics;

/**
 * Observer adapter that forwards every emitted value unchanged to the wrapped function.
 */
public final class FunctionObserverO implements Observer {
    public final Function1 function;

    public FunctionObserverO(Function1 function) {
        this.function = function;
    }

    @Override
    public final void a(Object obj) {
        Function1 function = this.function;

        int i = ThemeActivity.NO_STATE;
        Intrinsics.f(function, "$tmp0");
        function.invoke(obj);
    }
}
