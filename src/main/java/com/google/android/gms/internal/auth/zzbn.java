/*
 * Callback that completes a Task from I. A non-null string gives status f with the string as the
 * result; null gives status code 3006 with a null result.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzbn extends zzbd {
	public final TaskCompletionSource a;

	public zzbn(final TaskCompletionSource completionSource) {
		this.a = completionSource;
	}

	@Override
	public final void I(final String s) {
		TaskUtil.a((s != null) ? Status.f : new Status(3006, null), (Object) s, this.a);
	}
}
