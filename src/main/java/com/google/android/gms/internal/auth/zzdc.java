/*
 * Base for typed flags. The constructor keeps the value only if the config's Uri is non-null;
 * otherwise it throws an IllegalArgumentException. The static counter b is incremented by zzcn and
 * zzcs.
 */
package com.google.android.gms.internal.auth;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class zzdc {
    public static final AtomicInteger b;
    public final Object a;

    static {
        new AtomicReference();
        zzcu instance = zzcu.a;
        new zzde();
        b = new AtomicInteger();
    }

    public zzdc(zzcz config, String name, Object value) {
        if (config.a != null) {
            this.a = value;
            return;
        }
        throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
    }
}
