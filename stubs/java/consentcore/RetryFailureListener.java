// Stands in for the consent SDK's listener of a retried consent-information update's failure: the retry has ended.
// The stand-in's requests do not fail, so it is never called.
package consentcore;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class RetryFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    private final ConsentState state;

    public RetryFailureListener(int kind, ConsentState state) {
        this.state = state;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        state.setRetrying(false);
    }
}
