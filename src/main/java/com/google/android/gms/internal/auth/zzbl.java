/*
 * Task-based remote call that wraps the TaskCompletionSource in a zzbm and writes that callback,
 * then a null value, into the request parcel. It sends the parcel as transaction 1, and the task
 * completes when the service calls W0 with a ProxyResponse.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzbl implements RemoteCall {
    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void a(Object clientArg, Object sourceArg) {
        BaseGmsClient client = (zzbe) clientArg;

        TaskCompletionSource source = (TaskCompletionSource) sourceArg;

        zzbm callback = new zzbm(source);

        zzbh service = (zzbh) client.z();
        Parcel parcel = service.C();
        zzc.d(parcel, callback);
        // The null follows the callback, matching the order zzbq writes for the same transaction.
        zzc.c(parcel, null);

        service.K0(1, parcel);
    }
}
