/*
 * Content observer that increments the shared counter zzdc.b by one on each change notification.
 * It is built with no Handler.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;

import java.util.concurrent.atomic.AtomicInteger;

public final class zzcn extends ContentObserver {
    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        AtomicInteger atomicInteger = zzdc.b;
        atomicInteger.incrementAndGet();
    }

    protected zzcn() {
        super(null);
    }
}
