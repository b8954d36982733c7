package com.google.android.gms.internal.auth;

/**
 * The class has no members; loading it only has the effect of its static block.
 */
public final class zzcq {
    static {
        // reading the field makes sure zzdf is initialized
        zzdf instance = zzdf.a;
    }
}
