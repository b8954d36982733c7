/*
 * Binder stub for IAuthCallbacks whose C unpacks incoming transactions into zzbg calls. Code 1
 * reads a ProxyResponse for W0, and code 2 reads a string for I.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

public abstract class zzbf extends zzb implements zzbg {
    public zzbf() {
        super("com.google.android.gms.auth.api.internal.IAuthCallbacks");
    }

    @Override
    public final boolean C(int transaction, Parcel parcel, Parcel reply, int flags) {
        Object parcelable;
        if(transaction != 1) {
            if(transaction != 2) {
                // Any other transaction code returns false, which leaves the transaction unhandled
                // here.
                return false;
            }

            String s = parcel.readString();
            zzc.b(parcel);
            this.I(s);
        } else {
            parcelable = (ProxyResponse)zzc.a(parcel, ProxyResponse.CREATOR);
            zzc.b(parcel);
            this.W0(((ProxyResponse)parcelable));
        }

        // This is written only after the callback returns, so a throwing callback never reaches
        // it.
        reply.writeNoException();
        return true;
    }
}
