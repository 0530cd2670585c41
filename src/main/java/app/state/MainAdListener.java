package app.state;

import app.tasks.DispatchRunnable;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native-ad callback of MainActivity (kind 8): shows the ad through DispatchRunnable 21. task is the AdInitTask that
 * started the load.
 */
public final class MainAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Object task;

    public MainAdListener(int kind, Object task) {
        this.task = task;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        new DispatchRunnable(this, 21, ad).run();
    }
}
