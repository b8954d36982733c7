/*
 * Supplier wrapper that requires a non-null inner supplier, throwing a NullPointerException
 * otherwise, and keeps it in a_4. toString shows it as Suppliers.memoize( followed by the inner
 * supplier and ).
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;
import java.util.Objects;

public final class zzdk implements Serializable, zzdj {
        public final zzdj a_4;

        public zzdk(zzdj supplier) {
            Objects.requireNonNull(supplier);
            this.a_4 = supplier;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Suppliers.memoize(");
            sb.append(this.a_4);
            sb.append(")");
            return sb.toString();
        }
    }
