// Stands in for Mobile Ads' AdListener: the stand-in's loads never fail, so nothing calls it back.
package com.google.android.gms.ads;

public abstract class AdListener {
}
