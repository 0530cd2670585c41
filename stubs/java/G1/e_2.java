// Stands in for Mobile Ads' AdLoader (shrunk name): b (loadAd) answers with one plain native ad on the main thread.
package G1;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.xc;
import nativead.NativeAdData;

public final class e_2 {
    private final NativeAdData.OnNativeAdLoadedListener listener;

    e_2(NativeAdData.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void b(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new xc("Test ad")));
    }
}
