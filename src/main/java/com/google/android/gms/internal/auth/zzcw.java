/*
 * zzdc flag holding a Boolean value; zzdc's constructor does all the checks.
 */
package com.google.android.gms.internal.auth;

public final class zzcw extends zzdc {
    public zzcw(zzcz config, String name, Boolean value) {
        super(config, name, value);
    }
}
