package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzba implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		final int end = SafeParcelReader.C(parcel);
		String value = null;
		byte[] bytes = null;
		while (parcel.dataPosition() < end) {
			final int header = parcel.readInt();

			switch ((char) header) {
				case '\u0001':
					// version field, read and discarded
					SafeParcelReader.w(parcel, header);
					break;
				case '\u0002':
					value = SafeParcelReader.i(parcel, header);
					break;
				case '\u0003':
					bytes = SafeParcelReader.d(parcel, header);
					break;
				default:
					SafeParcelReader.B(parcel, header);
			}
		}
		SafeParcelReader.n(parcel, end);
		return new zzaz(value, bytes);
	}

	@Override
	public final Object[] newArray(final int n) {
		return new zzaz[n];
	}
}
