/*
 * Builds a linear gradient drawable that runs from startColor at the bottom to endColor at the
 * top, with corners rounded by 5 pixels.
 */
package app.theme.drawable;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

public final class GradientBackground extends GradientDrawable {

    public GradientBackground(@ColorInt int startColor, @ColorInt int endColor) {
        super(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{startColor, endColor});
        setCornerRadius(5f);
        setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The gradient radius only affects radial gradients, so it has no visible effect on this
        // linear one.
        setGradientRadius(90);
    }
}
