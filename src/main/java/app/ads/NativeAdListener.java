package app.ads;

import app.tasks.DispatchRunnable;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native-ad callback. Kind 10 shows ChooseOption's ad through DispatchRunnable 14, kind 11 ShareImage2's through 23.
 * task is the DispatchRunnable that started the load.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object task;

    public NativeAdListener(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        new DispatchRunnable(this, kind == 10 ? 14 : 23, ad).run();
    }
}
