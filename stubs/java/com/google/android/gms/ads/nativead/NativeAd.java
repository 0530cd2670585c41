// Stands in for Mobile Ads' NativeAd: the assets an ad view shows; null = absent. f, h, g and b are the shrunk names
// under which the app's ad cases read the price, store, star rating and advertiser.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract void destroy();

    public String f() { return getPrice(); }
    public String h() { return getStore(); }
    public Double g() { return getStarRating(); }
    public String b() { return getAdvertiser(); }
}
