/*
 * Runnable that scrolls a NestedScrollView to its bottom when run.
 */
package app.quiz.instruction;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToBottomRunnable implements Runnable {
    public final NestedScrollView nestedScroll;

    public ScrollToBottomRunnable(NestedScrollView nestedScrollView) {
        this.nestedScroll = nestedScrollView;
    }

    @Override
    public final void run() {
        NestedScrollView nestedScrollView = this.nestedScroll;
        Intrinsics.checkNotNullParameter(nestedScrollView, "$nestedScroll");
        // fullScroll with FOCUS_DOWN jumps to the end of the content; running it after layout
        // means the content's full height is known.
        nestedScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
