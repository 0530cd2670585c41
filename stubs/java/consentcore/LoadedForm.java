// Stands in for the consent SDK's loaded consent form: nothing is drawn; showing it records consent as obtained and
// calls the dismissal callback at once.
package consentcore;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

public final class LoadedForm implements ConsentForm {
    private final ConsentState state;

    LoadedForm(ConsentState state) {
        this.state = state;
    }

    @Override
    public void show(Activity activity, OnConsentFormDismissedListener callback) {
        state.obtained();
        callback.onConsentFormDismissed(null);
    }
}
