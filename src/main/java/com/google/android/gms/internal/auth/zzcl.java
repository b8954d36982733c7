/*
 * Empty marker interface; zzco is one shown implementation.
 */
package com.google.android.gms.internal.auth;

public interface zzcl {
}
