/*
 * Content observer that sets the shared flag zzcb.a to true on any change, so code reading zzcb.a
 * can tell that content changed.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;

public final class zzca extends ContentObserver {
    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        zzcb.a.set(true);
    }

    protected zzca() {
        super(null);
    }
}
