// Stands in for the consent SDK's consent information: REQUIRED until the consent form has been shown and dismissed
// once, then OBTAINED (kept in the SDK's own preferences file). Nothing is fetched.
package consentcore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

import consent.ConsentStatus;
import consent.RequestParameters;
import worker.RequestRunner;

public final class ConsentState {
    public static final class FormStore {
        // The answer of the last consent-information update (null: no update yet).
        public final AtomicReference<ConsentStatus> current = new AtomicReference<>();
    }

    public final FormStore formStore = new FormStore();
    public final Object lock = new Object();
    public boolean retrying;
    public final RequestParameters requestParameters = new RequestParameters();
    public final RequestRunner requestRunner = new RequestRunner();
    final FormManager forms = new FormManager(this);
    private final SharedPreferences store;

    ConsentState(Context context) {
        store = context.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE);
    }

    public ConsentStatus getConsentStatus() {
        return store.getBoolean("obtained", false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    // The update answers with the stored status and gets a consent form ready.
    public void requestConsentInfoUpdate() {
        formStore.current.set(getConsentStatus());
        forms.a();
    }

    public boolean hasUpdateBeenCalled() {
        return formStore.current.get() != null;
    }

    public boolean isRetrying() {
        synchronized (lock) {
            return retrying;
        }
    }

    public void setRetrying(boolean retrying) {
        synchronized (lock) {
            this.retrying = retrying;
        }
    }

    void obtained() {
        store.edit().putBoolean("obtained", true).apply();
        formStore.current.set(ConsentStatus.OBTAINED);
    }
}
