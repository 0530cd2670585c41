// Stands in for the consent SDK's ConsentInformation: the consent status (an enum here).
package com.google.android.ump;

public interface ConsentInformation {
    ConsentStatus getConsentStatus();

    enum ConsentStatus {
        NOT_REQUIRED, REQUIRED, OBTAINED
    }
}
