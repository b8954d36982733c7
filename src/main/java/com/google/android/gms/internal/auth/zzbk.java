/*
 * Task-based remote call. It wraps the TaskCompletionSource in a zzbn callback, writes that
 * callback into a fresh request parcel from the service and sends it as transaction 3. The task
 * completes when the service later calls zzbn's I.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzbk implements RemoteCall {
    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void a(Object clientArg, Object sourceArg) {
        BaseGmsClient client = (zzbe) clientArg;

        TaskCompletionSource source = (TaskCompletionSource) sourceArg;

        zzbn callback = new zzbn(source);

        zzbh service = (zzbh) client.z();
        Parcel parcel = service.C();
        zzc.d(parcel, callback);

        // The parcel holds only the callback, the same layout that zzbs uses for its transaction
        // 3.
        service.K0(3, parcel);
    }
}
