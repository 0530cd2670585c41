// Stands in for Mobile Ads' AdError: why an ad failed; the stand-in's ads never fail, so none is made.
package com.google.android.gms.ads;

public class AdError {
}
