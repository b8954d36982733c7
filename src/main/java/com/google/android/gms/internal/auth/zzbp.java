/*
 * Callback for zzbq: W0 wraps the response in a zzbu and passes it as the result of the call it
 * was built with.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Result;

public final class zzbp extends zzbd {
    public final zzbq a;

    public zzbp(zzbq proxyCall) {
        this.a = proxyCall;
    }

    @Override
    public final void W0(ProxyResponse response) {
        Result result = new zzbu(response);
        this.a.a(result);
    }
}
