package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

/**
 * Callback base that rejects both calls; each subclass overrides only the one it expects.
 */
public class zzbd extends zzbf {
    @Override
    public void I(String message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void W0(ProxyResponse response) {
        throw new UnsupportedOperationException();
    }
}
