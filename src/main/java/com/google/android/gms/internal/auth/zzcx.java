/*
 * zzdc flag holding a Double value; zzdc's constructor does all the checks.
 */
package com.google.android.gms.internal.auth;

public final class zzcx extends zzdc {
    public zzcx(zzcz config, String name, Double value) {
        super(config, name, value);
    }
}
