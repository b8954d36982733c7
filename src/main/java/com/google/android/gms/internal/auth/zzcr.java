/*
 * Holds one shared e.f.a instance, created once at class load, in field a.
 */
package com.google.android.gms.internal.auth;

import e.f.a;

public final class zzcr {
    public static final a a = new a<>();
}
