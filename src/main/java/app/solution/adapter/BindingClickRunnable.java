/*
 * Runnable that performs a click on the option layout of a ReviewOptionAdapter.ReviewJsBridge, so
 * the click can be posted to run later rather than called inline.
 */
package app.solution.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class BindingClickRunnable implements Runnable {
    public final ReviewOptionAdapter.ReviewJsBridge holder;

    public BindingClickRunnable(ReviewOptionAdapter.ReviewJsBridge reviewJsBridge) {
        this.holder = reviewJsBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReviewOptionAdapter.ReviewJsBridge reviewJsBridge = this.holder;
        // If the runnable was built with a null bridge, it fails here when it runs, not when it is
        // constructed.
        Intrinsics.checkNotNullParameter(reviewJsBridge, "this$0");
        reviewJsBridge.optionLayout.performClick();
    }
}
