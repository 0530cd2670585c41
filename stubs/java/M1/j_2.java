// Stands in for Mobile Ads' internal services: A.g reports an exception caught at a named place (to the log).
package M1;

import android.util.Log;

public final class j_2 {
    public static final j_2 A = new j_2();
    public final Reporter g = new Reporter();

    public static final class Reporter {
        public void h(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
