// Stands in for Mobile Ads' flag table: ua is the click-tagging flag's value (off).
package com.google.android.gms.internal.ads;

public final class e8 {
    public static final Boolean ua = Boolean.FALSE;
}
