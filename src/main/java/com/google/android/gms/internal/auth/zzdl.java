/*
 * Supplier wrapper whose inner supplier a_4 is volatile and may be null. toString prints
 * Suppliers.memoize( with a_4 inside, or with "<supplier that returned null>" when a_4 is null.
 */
package com.google.android.gms.internal.auth;

import javax.annotation.CheckForNull;

public final class zzdl implements zzdj {

        @CheckForNull
        public volatile zzdj a_4;

    @Override
    public final String toString() {
            Object obj = this.a_4;
            StringBuilder sb = new StringBuilder();
            sb.append("Suppliers.memoize(");
            if (obj == null) {
                obj = "<supplier that returned null>";
            }
            sb.append(obj);
            sb.append(")");
            return sb.toString();
        }
    }
