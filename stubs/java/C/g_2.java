// Stands in for AndroidX's ActivityRecreator: the framework's performStopActivity, looked up once (d with a
// reason string, e without); null where the platform lacks it.
package C;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class g_2 {
    public static final Method d = find(IBinder.class, boolean.class, String.class);
    public static final Method e = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameters) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
