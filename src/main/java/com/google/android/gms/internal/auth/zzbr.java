package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Forwards the string answer to its zzbs call.
 */
public final class zzbr extends zzbd {
	public final zzbs a;

	public zzbr(final zzbs call) {
		this.a = call;
	}

	@Override
	public final void I(final String s) {
		// A null string gives status 3006; otherwise the result succeeds with Status.f.
		if (s != null) {
			this.a.a((Result) new zzbv(s));
		} else {
			this.a.a((Result) new zzbv(new Status(3006, null)));
		}
	}
}
