/*
 * Optional-like value whose toString always returns "Optional.of(null)". equals returns false for
 * any object that is not a zzdi, including null, because instanceof is false for null.
 */
package com.google.android.gms.internal.auth;

import java.util.Objects;

import javax.annotation.CheckForNull;

public final class zzdi extends zzdh {
    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object instanceof zzdi) {
            Objects.requireNonNull((zzdi) object);
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "Optional.of(null)";
    }
}
