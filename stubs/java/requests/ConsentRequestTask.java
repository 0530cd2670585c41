// Stands in for the consent SDK's consent-information request: it updates the consent state of the activity's
// process, then reports success.
package requests;

import android.app.Activity;

import com.google.android.ump.ConsentRequestParameters;
import consentcore.ConsentComponents;
import consentcore.ConsentState;
import editing.ImageEditTask;
import ui.EraserTaskHolder;
import worker.RequestRunner;

public final class ConsentRequestTask implements Runnable {
    private final Activity activity;
    private final EraserTaskHolder onSuccess;

    public ConsentRequestTask(RequestRunner runner, Activity activity, ConsentRequestParameters parameters,
            EraserTaskHolder onSuccess, ImageEditTask onFailure, int a, int b) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        ((ConsentState) ConsentComponents.get(activity).consentStateProvider.get()).requestConsentInfoUpdate();
        onSuccess.run();
    }
}
