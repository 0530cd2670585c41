// Stands in for the consent SDK's loaded consent form: nothing is drawn; showing it records consent as obtained and
// calls the dismissal callback at once.
package consentcore;

import android.app.Activity;

import consent.ConsentCallback;

public final class LoadedForm {
    private final ConsentState state;

    LoadedForm(ConsentState state) {
        this.state = state;
    }

    public void show(Activity activity, ConsentCallback callback) {
        state.obtained();
        callback.onFormDismissed(null);
    }
}
