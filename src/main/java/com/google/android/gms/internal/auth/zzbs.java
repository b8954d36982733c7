/*
 * PendingResult form of the transaction 3 call. Its parcel carries only the zzbr callback.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Parcel;

public final class zzbs extends zzbj {
	@Override
	public final void p(final Context context, final zzbh service) {
		final zzbr forwarder = new zzbr(this);
		final Parcel parcel = service.C();
		zzc.d(parcel, forwarder);
		service.K0(3, parcel);
	}
}
