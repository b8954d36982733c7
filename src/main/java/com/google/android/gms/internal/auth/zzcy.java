/*
 * zzdc flag whose name is always getTokenRefactor__blocked_packages and whose value is untyped.
 */
package com.google.android.gms.internal.auth;

public final class zzcy extends zzdc {
    public zzcy(zzcz config, Object value, zzhu validator) {
        super(config, "getTokenRefactor__blocked_packages", value);
    }
}
