/*
 * Consent form dismissal listener that does nothing and ignores any FormError it receives.
 */
package app.editor;

import com.google.android.ump.FormError;

import com.google.android.ump.ConsentForm;

public final class NoOpConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
    }
}
