// Stands in for Mobile Ads' internal click-signal exception.
package com.google.android.gms.internal.ads;

public class h5 extends Exception {
}
