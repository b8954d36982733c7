/*
 * Configuration for flags. It stores a Uri and two boolean options, and a and b create Long and
 * Boolean flags bound to it.
 */
package com.google.android.gms.internal.auth;

import android.net.Uri;

public final class zzcz {
    public final boolean e;
    public final boolean d;
    public final String b;
    public final String c;
    public final Uri a;

    public final zzdc a(String name, long value) {
        zzcv flag = new zzcv(this, name, Long.valueOf(value));
        return flag;
    }

    public final zzdc b(String name, boolean value) {
        zzcw flag = new zzcw(this, name, Boolean.valueOf(value));
        return flag;
    }

    /**
     * zzdc's constructor throws an IllegalArgumentException when uri is null, so a config built
     * with a null uri cannot create any flag.
     */
    public zzcz(String name, Uri uri, boolean multiProcess, boolean fallbackEnabled) {
        this.a = uri;
        this.b = "";
        this.c = "";
        this.d = multiProcess;
        this.e = fallbackEnabled;
    }
}
