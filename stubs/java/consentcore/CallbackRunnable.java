// Stands in for the consent SDK's form-error report: code 0 = no consent information, 1 = no update answer yet,
// 2 = form not required, 3 = no form loaded. The error object (a Cu) cannot be built here, so the code goes to the
// log and the callback hears the dismissal without it.
package consentcore;

import android.util.Log;

import consent.ConsentCallback;

public final class CallbackRunnable implements Runnable {
    private final ConsentCallback callback;
    private final int code;

    public CallbackRunnable(ConsentCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        Log.w("UserMessagingPlatform", "Privacy options form not shown, code " + code);
        callback.onFormDismissed(null);
    }
}
