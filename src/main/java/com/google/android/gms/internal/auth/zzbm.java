package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzbm extends zzbd {
    public final TaskCompletionSource a;

    public zzbm(TaskCompletionSource taskCompletionSource) {
        this.a = taskCompletionSource;
    }

    @Override
    public final void W0(ProxyResponse response) {
        // The status code comes from the response; TaskUtil completes the task according to that
        // status.
        Status status = new Status(response.a, null);
        TaskUtil.a(status, response, a);
    }
}
