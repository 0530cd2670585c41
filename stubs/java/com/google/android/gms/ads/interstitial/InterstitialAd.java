// Stands in for Mobile Ads' InterstitialAd: a load answers with one plain ad; show reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);
    }

    private FullScreenContentCallback callback;

    public static void load(Context context, AdRequest request, LoadCallback loaded) {
        answer(loaded, new InterstitialAd());
    }

    protected static void answer(LoadCallback loaded, InterstitialAd ad) {
        new Handler(Looper.getMainLooper()).post(() -> loaded.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // Nothing is drawn: the callback hears "shown", then "dismissed", after show returns.
    public void show(Activity activity) {
        FullScreenContentCallback callback = this.callback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
