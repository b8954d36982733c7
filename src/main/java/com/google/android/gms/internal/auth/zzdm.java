/*
 * Supplier holding one fixed object in a_4, with value-based equality. equals is true for another
 * zzdm whose object is the same reference or compares equal by equals. toString shows the object
 * inside Suppliers.ofInstance( and ).
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.CheckForNull;

public final class zzdm implements Serializable, zzdj {
    public final Object a_4;

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object instanceof zzdm) {
            zzdm other = (zzdm) object;
            Object obj = this.a_4;
            Object obj2 = other.a_4;
            return obj == obj2 || obj.equals(obj2);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the object's hash; for example, a hash of 5
        // gives 36, and null gives 31.
        return Arrays.hashCode(new Object[]{this.a_4});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Suppliers.ofInstance(");
        sb.append(this.a_4);
        sb.append(")");
        return sb.toString();
    }

    public zzdm(Object obj) {
        this.a_4 = obj;
    }
}
