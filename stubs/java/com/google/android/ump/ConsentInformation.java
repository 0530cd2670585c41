// Stands in for the consent SDK's ConsentInformation: the consent status (an enum here), and the listeners of a
// consent-information update.
package com.google.android.ump;

public interface ConsentInformation {
    ConsentStatus getConsentStatus();

    enum ConsentStatus {
        NOT_REQUIRED, REQUIRED, OBTAINED
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
