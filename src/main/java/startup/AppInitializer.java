package startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import consent.ConsentStatus;
import consentcore.ConsentComponents;
import consentcore.ConsentState;

/**
 * The consent and preference start-up. It opens the default preferences (prefs, also read as preferences), asks the
 * consent service for an update of the consent information (consentInfo, also read as instance) and, once ads may
 * be requested (consent obtained or not required), stores "consent" = true there.
 */
public final class AppInitializer {
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static ConsentState consentInfo;
    public static ConsentState instance;

    public AppInitializer(Context context) {
        prefs = preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ConsentState state = (ConsentState) ConsentComponents.get(context).consentStateProvider.get();
        state.requestConsentInfoUpdate();
        consentInfo = instance = state;
        if (state.getConsentStatus() != ConsentStatus.REQUIRED) {
            prefs.edit().putBoolean("consent", true).apply();
        }
    }
}
