/*
 * Base for API calls whose result is a zzbu proxy result. When the call runs, l casts the client
 * to zzbe, takes its service interface as a zzbh and passes it, with the client's context, to p.
 * Subclasses implement p to send the request. d wraps a given Status in a zzbu.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class zzbi extends BaseImplementation.ApiMethodImpl {
    protected zzbi() {
        super(null, null);
    }

    @Override
    @KeepForSdk
    public final void a(Object object) {
        this.a(((Result)object));
    }

    public abstract void p(Context context, zzbh service);

    @Override
    public final Result d(Status status) {
        return new zzbu(status);
    }

    @Override
    public final void l(Api.AnyClient anyClient) {
        // The cast throws a ClassCastException if this call is run on any client other than zzbe.
        BaseGmsClient client = (zzbe) anyClient;
        p(client.h, (zzbh) client.z());
    }
}
