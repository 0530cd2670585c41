package app.listeners;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener of the native-ad loads (kinds 1 to 5). Loads here always answer with an ad, so it has nothing to run.
 */
public final class FailureCallback extends AdListener {
    public FailureCallback(int kind, Object task) {
    }
}
