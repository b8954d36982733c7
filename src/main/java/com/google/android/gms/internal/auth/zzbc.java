/*
 * Rebuilds a zzbb from a Parcel by reading field headers until the end position that C returns.
 * Each header is switched on by its low 16 bits, which the char cast keeps, as the field number.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzbc implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		String name = null;
		final int end = SafeParcelReader.C(parcel);
		PendingIntent pendingIntent = null;
		while (parcel.dataPosition() < end) {
			final int header = parcel.readInt();
			// Unknown field numbers go to B, so fields this reader does not know about are passed
			// over rather than stopping the loop.
			switch ((char) header) {
				case 1:
					// version field, read and discarded
					SafeParcelReader.w(parcel, header);
					break;
				case 2:
					name = SafeParcelReader.i(parcel, header);
					break;
				case 3:
					final Parcelable.Creator<PendingIntent> creator = PendingIntent.CREATOR;
					pendingIntent = (PendingIntent) SafeParcelReader.h(parcel, header, creator);
					break;
				default:
					SafeParcelReader.B(parcel, header);
			}
		}
		SafeParcelReader.n(parcel, end);
		// zzbb rejects nulls, so a parcel that lacks field 2 or field 3 throws a
		// NullPointerException here.
		return new zzbb(name, pendingIntent);
	}

	@Override
	public final Object[] newArray(final int n) {
		return new zzbb[n];
	}
}
