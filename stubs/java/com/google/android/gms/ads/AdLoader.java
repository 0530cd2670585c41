// Stands in for Mobile Ads' AdLoader and its Builder: loadAd answers with one plain native ad on the main thread.
// The builder's b is its internal delegate (shrunk name), where the native-ad options go (h1).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.e9;
import com.google.android.gms.internal.ads.xc;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new xc("Test ad")));
    }

    public static class Builder {
        public final Builder b = this;
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        // The stand-in's loads never fail, so the ad listener is never called.
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        // The plain ad takes no options.
        public void h1(e9 options) throws RemoteException {
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
