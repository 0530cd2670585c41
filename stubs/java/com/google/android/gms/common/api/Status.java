// Stands in for Google Play services' Status: a status code k and an optional message l.
package com.google.android.gms.common.api;

public final class Status {
    public final int k;
    public final String l;

    public Status(int k, String l) {
        this.k = k;
        this.l = l;
    }
}
