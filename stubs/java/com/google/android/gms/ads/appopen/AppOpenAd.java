// Stands in for Mobile Ads' AppOpenAd: a full-screen ad loaded and shown like the interstitial stand-in.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import G1.g_2;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AppOpenAd extends InterstitialAd {
    public static void load(Context context, g_2 request, LoadCallback loaded) {
        answer(loaded, new AppOpenAd());
    }
}
