/*
 * Proxy call result holding just a Status, which w0 returns. The ProxyResponse constructor stores
 * status f, whatever response it is given.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

public final class zzbu implements ProxyApi.ProxyResult {
	public final Status a;

	public zzbu(final Status status) {
		this.a = status;
	}

	public zzbu(final ProxyResponse proxyResponse) {
		this.a = Status.f;
	}

	@Override
	public final Status w0() {
		return this.a;
	}
}
