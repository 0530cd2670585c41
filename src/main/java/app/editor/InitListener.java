package app.editor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Mobile Ads initialisation listener of AdInitTask. Like MainActivity's own, it needs nothing from the result.
 */
public final class InitListener implements OnInitializationCompleteListener {
    public InitListener(int kind, Object owner) {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
