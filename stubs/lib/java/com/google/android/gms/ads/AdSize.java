/*
 * Stand-in for play-services-ads' AdSize (Google's ad service is not rebuilt and its library is not
 * served to this build): the one size the app asks for, in dp.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
