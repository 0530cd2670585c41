// Stands in for Mobile Ads' internal logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Qe {
    public static void c(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void i(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
