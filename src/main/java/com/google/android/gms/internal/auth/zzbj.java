/*
 * Base for API calls whose result is a zzbv. l hands the zzbe client's context and its zzbh
 * service to the subclass's p, which sends the request. d wraps a given Status in a zzbv, which
 * rejects a null Status.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class zzbj extends BaseImplementation.ApiMethodImpl {
	protected zzbj() {
		super(null, null);
	}

	@Override
	@KeepForSdk
	public final void a(final Object o) {
		this.a((Result) o);
	}

	public abstract void p(final Context context, final zzbh service);

	@Override
	public final Result d(final Status status) {
		return (Result) new zzbv(status);
	}

	@Override
	public final void l(final Api.AnyClient anyClient) {
		// Running this call on a client that is not a zzbe fails at this cast.
		final BaseGmsClient client = (zzbe) anyClient;
		this.p(client.h, (zzbh) client.z());
	}
}
