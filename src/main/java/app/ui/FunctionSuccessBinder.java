package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import h.s.a.l_2;

/**
 * Success listener that hands the task result straight to the callback, with no null check on the
 * callback.
 */
public final class FunctionSuccessBinder implements OnSuccessListener {

    public final l_2 callback;

    public FunctionSuccessBinder(l_2 ckl) {
        callback=ckl;
    }

    @Override
    public final void onSuccess(Object obj) {
        callback.invoke(obj);
    }
}
