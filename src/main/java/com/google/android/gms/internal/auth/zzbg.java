package com.google.android.gms.internal.auth;

import android.os.IInterface;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

/**
 * Callback interface; zzbf maps transaction 1 to W0 and 2 to I.
 */
public interface zzbg extends IInterface {
    void I(String message);

    void W0(ProxyResponse response);
}
