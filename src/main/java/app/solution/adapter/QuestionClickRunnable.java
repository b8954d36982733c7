package app.solution.adapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a click on the option layout so its normal click handling runs when this is posted later.
 */
public final class QuestionClickRunnable implements Runnable {
    public final OptionAdapter.JavascriptBridge holder;

    public QuestionClickRunnable(OptionAdapter.JavascriptBridge javascriptBridge) {
        this.holder = javascriptBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OptionAdapter.JavascriptBridge javascriptBridge = this.holder;
        Intrinsics.checkNotNullParameter(javascriptBridge, "this$0");
        javascriptBridge.optionLayout.performClick();
    }
}
