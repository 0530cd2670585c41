// Stands in for the consent SDK's consent information: REQUIRED until the consent form has been shown and dismissed
// once, then OBTAINED (kept in the SDK's own preferences file). Nothing is fetched, but an update answers only online.
package consentcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.atomic.AtomicReference;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import worker.RequestRunner;

public final class ConsentState implements ConsentInformation {
    public static final class FormStore {
        // The answer of the last consent-information update (null: no update yet).
        public final AtomicReference<ConsentStatus> current = new AtomicReference<>();
    }

    public final FormStore formStore = new FormStore();
    public final Object lock = new Object();
    public boolean retrying;
    public final ConsentRequestParameters requestParameters = new ConsentRequestParameters();
    public final RequestRunner requestRunner = new RequestRunner();
    final FormManager forms = new FormManager(this);
    private final SharedPreferences store;
    private final ConnectivityManager connectivity;
    private volatile boolean updateCalled;

    ConsentState(Context context) {
        store = context.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE);
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public ConsentStatus getConsentStatus() {
        return store.getBoolean("obtained", false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    // Online, the update answers (true) with the stored status and gets a consent form ready; offline it does not.
    public boolean requestConsentInfoUpdate() {
        updateCalled = true;
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) return false;
        formStore.current.set(getConsentStatus());
        forms.a();
        return true;
    }

    public boolean hasUpdateBeenCalled() {
        return updateCalled;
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
