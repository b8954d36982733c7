/*
 * zzda subclass whose a always returns null.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

public final class zzcd extends zzda {
    @Override
    public final Context a() {
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        // equals answers true for the same instance and false for any object that is not a zzda;
        // only these two cases return.
        if (object == this) {
            return true;
        } else if (!(object instanceof zzda)) {
            return false;
        } else {
            ((zzda) object).a();
            throw null;
        }
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
