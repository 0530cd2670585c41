// Stands in for a Mobile Ads value type held by com.bumptech.glide.a_2 (compared by equals/hashCode).
package com.google.android.gms.internal.ads;

public final class zL {
}
