package app.editing;

import app.tasks.DispatchRunnable;
import com.lanvirel.menweddingdress.ImageEditActivity;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native-ad callback of ImageEditActivity (kind 9): keeps the ad in mNativeAd_Holder (destroyed with the screen) and
 * shows it through DispatchRunnable 19. task is the DispatchRunnable that started the load.
 */
public final class ImageEditAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Object task;

    public ImageEditAdListener(int kind, Object task) {
        this.task = task;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        ((ImageEditActivity) ((DispatchRunnable) task).target).mNativeAd_Holder = ad;
        new DispatchRunnable(this, 19, ad).run();
    }
}
