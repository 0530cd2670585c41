// Stands in for the consent SDK's listener of a retried consent-information update's success: the retry has ended.
package consentcore;

import com.google.android.ump.ConsentInformation;

public final class RetrySuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private final ConsentState state;

    public RetrySuccessListener(int kind, ConsentState state) {
        this.state = state;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        state.setRetrying(false);
    }
}
