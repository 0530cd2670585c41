// Stands in for the consent SDK's form-error report: code 0 = no consent information, 1 = no update answer yet,
// 2 = form not required, 3 = no form loaded. No FormError is built here: the code goes to the log and the
// callback hears the dismissal with none (null).
package consentcore;

import android.util.Log;

import com.google.android.ump.ConsentForm;

public final class CallbackRunnable implements Runnable {
    private final ConsentForm.OnConsentFormDismissedListener callback;
    private final int code;

    public CallbackRunnable(ConsentForm.OnConsentFormDismissedListener callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        Log.w("UserMessagingPlatform", "Privacy options form not shown, code " + code);
        callback.onConsentFormDismissed(null);
    }
}
