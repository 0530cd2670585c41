package app.editor;

import com.google.android.gms.internal.ads.Cu;

import consent.ConsentCallback;

/**
 * Consent callback that ignores the dismissal result.
 */
public final class NoOpConsentCallback implements ConsentCallback {
    @Override
    public final void onFormDismissed(Cu cu) {
    }
}
