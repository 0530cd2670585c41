// Stands in for WorkManager's Logger: writes to Android's log.
package work;

import android.util.Log;

public class CacheConfig {
    private static final CacheConfig INSTANCE = new CacheConfig();

    public static CacheConfig get() {
        return INSTANCE;
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Logs unconditionally, whereas WorkManager's logger drops debug messages below its configured
     * minimum level.
     */
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void debug(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }
}
