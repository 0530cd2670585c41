// Stands in for a Mobile Ads internal helper class (shrunk name): k joins a name and a number.
package com.google.android.gms.internal.ads;

public final class Rg {
    public static String k(String prefix, int number) {
        return prefix + number;
    }

    // Only DispatchRunnable kind 9, which nothing builds, calls it; it has nothing to release.
    public static void u(Object owner) {
    }
}
