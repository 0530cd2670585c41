/*
 * Holds one zL reference, j, and gives the class value equality on it. equals and hashCode
 * delegate to b and c, which compare j with Objects.equal and hash it. clone makes a
 * field-by-field copy, so the copy shares the same j.
 */
package com.bumptech.glide;

import com.google.android.gms.internal.ads.zL;

import com.google.android.gms.common.internal.Objects;

public final class a_2 implements Cloneable {
    public zL j;

    @Override
    public final a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            /*
            unreachable
            */
            throw new RuntimeException(e);
        }
    }

    public final boolean b(Object o) {
        if (o instanceof a_2) {
            a_2 other = (a_2) o;
            return Objects.equal(j, other.j);
        }
        return false;
    }

    public final int c() {
        // A null j hashes to 0, consistent with b, where two null j values count as equal.
        return j != null ? j.hashCode() : 0;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof a_2)
                && b(o);
    }

    @Override
    public final int hashCode() {
        return c();
    }
}
