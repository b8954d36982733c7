/*
 * Content observer built with no Handler, so change notifications call onChange directly instead
 * of posting to a looper.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;

public final class zzcf extends ContentObserver {
    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        throw null;
    }

    protected zzcf() {
        super(null);
    }
}
