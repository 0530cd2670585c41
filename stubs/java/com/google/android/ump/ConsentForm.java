// Stands in for the consent SDK's ConsentForm: a loaded form shown over an activity, whose listener hears the
// dismissal (formError null: none).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
