/*
 * Client connection to the auth service, bound through GmsClient with the action from B and the
 * interface name from A. The constructor fills V from the options' bundle, or with an empty one,
 * and x hands V back as extra data for the connection. t turns the bound IBinder into a zzbh and
 * reuses a local implementation when the binder has one. q decides whether the settings allow a
 * sign-in style connection.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class zzbe extends GmsClient {
    public final Bundle V;

    public zzbe(Context context, Looper looper, ClientSettings clientSettings, AuthProxyOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context, looper, 16, clientSettings, callbacks, listener);
        Bundle extras;
        // Null options give an empty Bundle, so neither V nor x is ever null.
        if (options == null) {
            extras = new Bundle();
        } else {
            // The Bundle copy constructor copies the mappings, so later puts on V leave options.a
            // unchanged.
            extras = new Bundle(options.a);
        }
        this.V = extras;
    }

    @Override
    public final int m() {
        return 12451000;
    }

    @Override
    public final boolean q() {
        ClientSettings clientSettings = this.S;
        // Returns true only when clientSettings.a is non-null with a non-empty name and set b is
        // non-empty; if either check fails, it returns false.
        if (!TextUtils.isEmpty(clientSettings.a != null ? clientSettings.a.name : null)) {
            if (clientSettings.d.get(AuthProxy.a) != null) {
                throw null;
            }
            if (!clientSettings.b.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Bundle x() {
        return this.V;
    }

    @Override
    public final boolean G() {
        return true;
    }

    @Override
    public final String A() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final String B() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final IInterface t(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // queryLocalInterface yields a local object only when the binder is in the same process;
        // otherwise a new zzbh wraps the remote binder.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        if (queryLocalInterface instanceof zzbh) {
            return (zzbh) queryLocalInterface;
        }
        return new zzbh(binder);
    }
}
