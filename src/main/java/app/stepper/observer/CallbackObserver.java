package app.stepper.observer;

import androidx.lifecycle.Observer;

import com.myapp.android.subjeectiveTest.fragment.StepperFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin Function1 to a LiveData Observer by passing each emitted value straight to the
 * callback.
 */
public final class CallbackObserver implements Observer {

    public final Function1 callback;

    public CallbackObserver(Function1 clickFunction) {
        this.callback = clickFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 clickFunction = this.callback;
        // This local is never read. It only touches StepperFragment.DEFAULT_VALUE.
        int i = StepperFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(clickFunction, "$tmp0");
        clickFunction.invoke(obj);
    }
}
