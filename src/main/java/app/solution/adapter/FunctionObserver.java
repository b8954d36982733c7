package app.solution.adapter;

import e.t.y;

/**
 * Passes LiveData values on to the wrapped function; the callback must not be null.
 */
public final class FunctionObserver implements y {
    public final h.s.a.Function1 callback;

    public FunctionObserver(h.s.a.Function1 function) {
        this.callback = function;
    }

    @Override // e.t.y
    public final void a(Object o) {
        h.s.a.Function1 function = this.callback;
        h.s.b.Intrinsics.f(function, "$tmp0");
        function.invoke(o);
    }
}
