/*
 * Header result holding just a Status, which w0 returns. The Status constructor rejects null with
 * a NullPointerException; the String constructor stores status f, whatever the string is.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class zzbv implements ProxyApi.SpatulaHeaderResult {
    public final Status a;

    public zzbv(@Nonnull Status status) {
        Objects.requireNonNull(status, "null reference");
        this.a = status;
    }

    public zzbv(@Nonnull String s) {
        this.a = Status.f;
    }

    @Override
    public final Status w0() {
        return this.a;
    }
}
