// Stands in for the consent SDK's consent-information request: it updates the consent state of the activity's
// process, then reports success.
package requests;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import consentcore.ConsentComponents;
import consentcore.ConsentState;
import worker.RequestRunner;

public final class ConsentRequestTask implements Runnable {
    private final Activity activity;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;

    public ConsentRequestTask(RequestRunner runner, Activity activity, ConsentRequestParameters parameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
            ConsentInformation.OnConsentInfoUpdateFailureListener onFailure, int a, int b) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        ((ConsentState) ConsentComponents.get(activity).consentStateProvider.get()).requestConsentInfoUpdate();
        // Success is always reported and onFailure is ignored, whereas the consent SDK's real
        // request can fail and report through its failure listener.
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
