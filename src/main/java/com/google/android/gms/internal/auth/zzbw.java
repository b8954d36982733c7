/*
 * Safe-parcelable holder of a version in field 1 and one mutable string b in field 2; zzbx is its
 * CREATOR. The no-argument constructor sets version 1 and leaves b null.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@ShowFirstParty
@SafeParcelable.Class
public final class zzbw extends AbstractSafeParcelable {
	public static final Parcelable.Creator<zzbw> CREATOR;
	@SafeParcelable.Field
	public String b;
	@SafeParcelable.VersionField
	public final int a;

	static {
		CREATOR = new zzbx();
	}

	public zzbw() {
		this.a = 1;
	}

	/**
	 * Takes both values as given with no null check, so b may be null and the version need not be
	 * 1.
	 */
	@SafeParcelable.Constructor
	public zzbw(final int version, final String value) {
		this.a = version;
		this.b = value;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int n) {
		// The position returned by r must be passed to s once field 2 is written, closing the
		// object.
		final int start = SafeParcelWriter.r(parcel, 20293);
		final int version = this.a;
		// header of field 1 (an int of 4 bytes), then the version itself
		parcel.writeInt(262145);
		parcel.writeInt(version);
		SafeParcelWriter.m(parcel, 2, this.b, false);
		SafeParcelWriter.s(parcel, start);
	}
}
