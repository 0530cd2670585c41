package app.eraser;

import app.tasks.DispatchRunnable;
import com.lanvirel.menweddingdress.Eraser1;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native-ad callback of Eraser1 (kind 9): keeps the ad in Eraser1.nativeAd (destroyed with the screen) and shows it
 * through DispatchRunnable 16 in the tips panel, which may open from then on (isReady). task is the DispatchRunnable
 * that started the load.
 */
public final class EraserAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Object task;

    public EraserAdListener(int kind, Object task) {
        this.task = task;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        Eraser1 eraser = (Eraser1) ((DispatchRunnable) task).target;
        eraser.nativeAd = ad;
        new DispatchRunnable(this, 16, ad).run();
        eraser.isReady = true;
    }
}
