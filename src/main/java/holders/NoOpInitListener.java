package holders;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * An initialisation listener that ignores the completion report.
 */
public interface NoOpInitListener extends OnInitializationCompleteListener {
    @Override
    default void onInitializationComplete(InitializationStatus status) {
    }
}
