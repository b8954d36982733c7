/*
 * Runnable that increments zzdc.b by one on each run.
 */
package com.google.android.gms.internal.auth;

import java.util.concurrent.atomic.AtomicInteger;

public final class zzcs implements Runnable {
    static {
        // Class loading creates one instance and keeps no reference to it.
        new zzcs();
    }

    @Override // java.lang.Runnable
    public final void run() {
        AtomicInteger atomicInteger = zzdc.b;
        atomicInteger.incrementAndGet();
    }

    private zzcs() {
    }
}
