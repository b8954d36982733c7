/*
 * Keeps a required name and a PendingIntent as a safe-parcelable value. It writes them to a Parcel
 * as field 1 (the version), field 2 (the name) and field 3 (the intent). zzbc reads the same field
 * numbers back, so the two classes must change together.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Objects;

@SafeParcelable.Class
public final class zzbb extends AbstractSafeParcelable {
	public static final Parcelable.Creator<zzbb> CREATOR;
	@SafeParcelable.Field
	public final String b;
	@SafeParcelable.Field
	public final PendingIntent c;
	@SafeParcelable.VersionField
	public final int a;

	static {
		CREATOR = new zzbc();
	}

	/**
	 * Rejects a null name or intent with a NullPointerException, and always stamps version 1.
	 */
	@SafeParcelable.Constructor
	public zzbb(final String name, final PendingIntent pendingIntent) {
		this.a = 1;
		Objects.requireNonNull(name, "null reference");
		this.b = name;
		Objects.requireNonNull(pendingIntent, "null reference");
		this.c = pendingIntent;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int n) {
		// The position returned by r must reach s after the last field is written, so the two
		// calls bracket the object's fields.
		final int start = SafeParcelWriter.r(parcel, 20293);
		final int version = this.a;
		// header of field 1 (an int of 4 bytes), then the version itself
		parcel.writeInt(262145);
		parcel.writeInt(version);
		SafeParcelWriter.m(parcel, 2, this.b, false);
		SafeParcelWriter.l(parcel, 3, this.c, n, false);
		SafeParcelWriter.s(parcel, start);
	}
}
