// Stands in for Mobile Ads' internal native-ad image: b is its drawable.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class wc {
    public Drawable b;
}
