// Stands in for Mobile Ads' native-ad options parcel; the plain ad uses none of them.
package com.google.android.gms.internal.ads;

public final class e9 {
    public e9(int a, boolean b, int c, boolean d, int e, Object video, boolean g, int h, int i, boolean j, int k) {
    }
}
