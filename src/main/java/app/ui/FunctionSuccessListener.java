package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import h.s.a.l_2;
import h.s.b.i_2;

/**
 * Adapts a one-argument callback to a Play services success listener, passing the task result
 * through unchanged.
 */
public final class FunctionSuccessListener implements OnSuccessListener {

    public final l_2 callback;

    public FunctionSuccessListener(l_2 ckl) {
        callback=ckl;
    }

    @Override
    public final void onSuccess(Object obj) {
        l_2 callback=this.callback;
        i_2.f(callback, "$tmp0");
        callback.invoke(obj);
    }
}
