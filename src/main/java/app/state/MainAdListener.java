package app.state;

import app.tasks2.DispatchRunnable;
import nativead.NativeAdData;

/**
 * Native-ad callback of MainActivity (kind 8): shows the ad through DispatchRunnable 21. task is the AdInitTask that
 * started the load.
 */
public final class MainAdListener implements NativeAdData.OnNativeAdLoadedListener {
    public final Object task;

    public MainAdListener(int kind, Object task) {
        this.task = task;
    }

    @Override
    public final void onNativeAdLoaded(NativeAdData ad) {
        new DispatchRunnable(this, 21, ad).run();
    }
}
