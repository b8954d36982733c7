package app.ui;

import android.os.SystemClock;
import android.view.View;

import h.n_2;
import h.s.b.i_2;

// Runs the block at most once per second.
public final class ThrottledClickListener implements View.OnClickListener {

    /**
     * Starts at 0, so the first click always passes, since elapsed realtime since boot exceeds one
     * second.
     */
    public long lastClickTime;
    public final h.s.a.a<n_2> block;

    @Override
    public void onClick(View view) {
        i_2.f(view, "view");
        // Dropped clicks do not move the timestamp, so the window counts from the last accepted
        // click; for example, clicks at 1000, 1500 and 2000 ms run at 1000 and 2000.
        if ((SystemClock.elapsedRealtime() - this.lastClickTime) < 1000L) return;
        this.lastClickTime = SystemClock.elapsedRealtime();
        block.invoke();
    }

    public ThrottledClickListener(h.s.a.a<n_2> block) {
        i_2.f(block, "block");
        this.block = block;
    }
}
