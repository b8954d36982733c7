/*
 * Wraps a no-argument block as a click listener that drops clicks arriving within 1000 ms of the
 * last run, timed per instance with SystemClock.elapsedRealtime.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Runs the block at most once per second.
public final class ThrottledClickListener implements View.OnClickListener {

    public long lastClickTime;
    public final Function0<Unit> block;

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Example: a run at 5000 ms sets lastClickTime; a click at 5600 is dropped, one at 6000
        // runs, and dropped clicks never move the window.
        if ((SystemClock.elapsedRealtime() - this.lastClickTime) < 1000L) return;
        this.lastClickTime = SystemClock.elapsedRealtime();
        block.invoke();
    }

    public ThrottledClickListener(Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.block = block;
    }
}
