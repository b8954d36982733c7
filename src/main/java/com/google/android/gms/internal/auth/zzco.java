/*
 * Implements the empty zzcl marker; the private constructor stops other classes from creating it.
 */
package com.google.android.gms.internal.auth;

public final class zzco implements zzcl {
    private zzco() {
    }
}
