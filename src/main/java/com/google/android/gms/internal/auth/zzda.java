/*
 * Abstract base whose one method, a, supplies a Context; zzcd returns null from it.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

public abstract class zzda {
    public abstract Context a();
}
