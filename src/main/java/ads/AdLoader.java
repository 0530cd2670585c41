/*
 * Each instance starts one ad request with itself as the callback, and the matching callback
 * stores the loaded ad in a static field that other code reads later. The native constructor pairs
 * with onNativeAdLoaded, and the interstitial constructor pairs with onAdLoaded, which uses the
 * stored mode to pick the slot.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import app.editor.BaseApp;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lanvirel.menweddingdress.R;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The app's ad preloader. AdLoader(activity) loads the shared native ad into BaseApp.adManager; AdLoader(activity,
 * mode) loads a screen's interstitial into its slot: mode 0 shareAd (ShareImage2), 1 eraserAd (Eraser1),
 * 2 imageEditAd (ImageEditActivity).
 */
public final class AdLoader implements NativeAd.OnNativeAdLoadedListener, InterstitialAd.LoadCallback {
    /**
     * The slots are static, so a later load of the same mode replaces the earlier ad for every
     * screen.
     */
    public static InterstitialAd shareAd;
    public static InterstitialAd eraserAd;
    public static InterstitialAd imageEditAd;
    private final int mode;

    public AdLoader(Activity activity) {
        // -1 only tags the native loader, since onNativeAdLoaded ignores mode.
        this.mode = -1;
        new com.google.android.gms.ads.AdLoader.Builder(activity, activity.getString(R.string.preload)).forNativeAd(this).build().loadAd(new AdRequest.Builder().build());
    }

    public AdLoader(Activity activity, int mode) {
        this.mode = mode;
        InterstitialAd.load(activity, new AdRequest.Builder().build(), this);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        BaseApp.adManager = ad;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (mode) {
            case 0:
                shareAd = ad;
                break;
            case 1:
                eraserAd = ad;
                break;
            // Any mode other than 0 or 1 lands here, so mode 2 and any unexpected value both fill
            // imageEditAd.
            default:
                imageEditAd = ad;
                break;
        }
    }
}
