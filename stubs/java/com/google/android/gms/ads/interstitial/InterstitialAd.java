// Stands in for Mobile Ads' InterstitialAd: a load answers with one plain ad; show reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import callback.ActionBase;

public class InterstitialAd {
    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);
    }

    private ActionBase callback;

    public static void load(Context context, AdRequest request, LoadCallback loaded) {
        answer(loaded, new InterstitialAd());
    }

    protected static void answer(LoadCallback loaded, InterstitialAd ad) {
        new Handler(Looper.getMainLooper()).post(() -> loaded.onAdLoaded(ad));
    }

    // Sets the full-screen content callback.
    public void b(ActionBase callback) {
        this.callback = callback;
    }

    // Nothing is drawn: the callback hears "shown" (reset), then "dismissed" (start), after show returns.
    public void show(Activity activity) {
        ActionBase callback = this.callback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.reset();
                callback.start();
            });
        }
    }
}
