/*
 * zzdc flag holding a Long value; zzdc's constructor does all the checks.
 */
package com.google.android.gms.internal.auth;

public final class zzcv extends zzdc {
    public zzcv(zzcz config, String name, Long value) {
        super(config, name, value);
    }
}
