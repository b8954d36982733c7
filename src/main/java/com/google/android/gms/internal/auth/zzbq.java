/*
 * PendingResult form of the proxy call. p writes a zzbp callback and a null into a parcel and
 * sends transaction 1.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Parcel;

public final class zzbq extends zzbi {
	@Override
	public final void p(final Context context, final zzbh service) {
		final zzbp forwarder = new zzbp(this);
		final Parcel parcel = service.C();
		zzc.d(parcel, forwarder);
		zzc.c(parcel, null);
		service.K0(1, parcel);
	}
}
