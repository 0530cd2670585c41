// Stands in for the consent SDK's OnConsentFormDismissedListener; the argument is the form error (null: none).
package consent;

import com.google.android.gms.internal.ads.Cu;

public interface ConsentCallback {
    void onFormDismissed(Cu error);
}
