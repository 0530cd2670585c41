// Stands in for the consent SDK's component holder: one consent state and one form manager per process.
package consentcore;

import android.content.Context;

public final class ConsentComponents {
    private static ConsentComponents components;

    public final LazyProvider consentStateProvider;
    public final LazyProvider formManagerProvider;

    private ConsentComponents(ConsentState state) {
        consentStateProvider = new LazyProvider(state);
        formManagerProvider = new LazyProvider(state.forms);
    }

    public static synchronized ConsentComponents get(Context context) {
        if (components == null) {
            components = new ConsentComponents(new ConsentState(context.getApplicationContext()));
        }
        return components;
    }
}
