// Stands in for Mobile Ads' internal native ad: the plain ad, a headline and no other asset (c, the icon, is null).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class xc extends NativeAd {
    public wc c;
    private String headline;

    public xc(String headline) {
        this.headline = headline;
    }

    @Override public String getHeadline() { return headline; }
    @Override public String getBody() { return null; }
    @Override public String getCallToAction() { return null; }
    @Override public String getPrice() { return null; }
    @Override public String getStore() { return null; }
    @Override public Double getStarRating() { return null; }
    @Override public String getAdvertiser() { return null; }

    @Override
    public void destroy() {
        headline = null;
    }
}
