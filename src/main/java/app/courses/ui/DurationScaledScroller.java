/*
 * Scroller whose scroll animations last scaleFactor times the requested duration; for example, 250
 * ms with a factor of 2.0 runs 500 ms, and the int cast drops fractions.
 */
package app.courses.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaledScroller extends Scroller {
    public double scaleFactor=1;

    public DurationScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
