// Stands in for Mobile Ads' AdLoader.Builder (shrunk name): b = native-ad listener, c = ad listener, a = build;
// the field b is where the native-ad options go (h1).
package G1;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.e9;
import nativead.NativeAdData;

public final class d_2 {
    public final d_2 b = this;
    private NativeAdData.OnNativeAdLoadedListener listener;

    public d_2(Context context, String adUnitId) {
    }

    public d_2 b(NativeAdData.OnNativeAdLoadedListener listener) {
        this.listener = listener;
        return this;
    }

    // The stand-in's loads never fail, so the ad listener is never called.
    public d_2 c(Object adListener) {
        return this;
    }

    // The plain ad takes no options.
    public void h1(e9 options) throws RemoteException {
    }

    public e_2 a() {
        return new e_2(listener);
    }
}
