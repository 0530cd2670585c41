package startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation.ConsentStatus;
import consentcore.ConsentComponents;
import consentcore.ConsentState;

/**
 * The consent and preference start-up. It opens the default preferences (prefs, also read as preferences), takes the
 * consent information (consentInfo), asks for its update (updatedConsentInfo once the update has answered; until then
 * MainActivity retries the start-up when online) and, once ads may be requested (consent obtained or not required),
 * stores "consent" = true there.
 */
public final class AppInitializer {
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static ConsentState consentInfo;
    public static ConsentState updatedConsentInfo;

    public AppInitializer(Context context) {
        prefs = preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ConsentState state = (ConsentState) ConsentComponents.get(context).consentStateProvider.get();
        consentInfo = state;
        if (state.requestConsentInfoUpdate()) {
            updatedConsentInfo = state;
        }
        if (state.getConsentStatus() != ConsentStatus.REQUIRED) {
            prefs.edit().putBoolean("consent", true).apply();
        }
    }
}
