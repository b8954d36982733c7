/*
 * Stand-in for play-services-ads' AdRequest (Google's ad service is not rebuilt): a request that
 * carries nothing, built as the app builds it.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
