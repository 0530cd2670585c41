// Stands in for Material's SnackbarManager.SnackbarRecord (obfuscated name): a queued snackbar and its duration.
package T2;

import java.lang.ref.WeakReference;

public final class n_2 {
    public final WeakReference<g_2> a;
    public int b;

    public n_2(int duration, g_2 callback) {
        a = new WeakReference<>(callback);
        b = duration;
    }
}
