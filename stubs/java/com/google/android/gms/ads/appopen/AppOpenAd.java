// Stands in for Mobile Ads' AppOpenAd: a full-screen ad loaded and shown like the interstitial stand-in.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AppOpenAd extends InterstitialAd {
    public static void load(Context context, AdRequest request, LoadCallback loaded) {
        answer(loaded, new AppOpenAd());
    }
}
