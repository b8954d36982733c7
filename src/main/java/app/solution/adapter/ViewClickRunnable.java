/*
 * Runnable that performs a click on the option layout of a SolutionOptionAdapter.JsBridge, so the
 * click can be posted to run later instead of inline.
 */
package app.solution.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickRunnable implements Runnable {
    public final SolutionOptionAdapter.JsBridge holder;

    public ViewClickRunnable(SolutionOptionAdapter.JsBridge jsBridge) {
        this.holder = jsBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SolutionOptionAdapter.JsBridge jsBridge = this.holder;
        // A null bridge passes the constructor and only fails here when the runnable runs.
        Intrinsics.checkNotNullParameter(jsBridge, "this$0");
        jsBridge.optionLayout.performClick();
    }
}
