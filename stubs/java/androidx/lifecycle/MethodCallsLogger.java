// Stands in for AndroidX's MethodCallsLogger: a, the lifecycle methods already called for one event (the real
// mCalledMethods).
package androidx.lifecycle;

import java.util.HashMap;

public final class MethodCallsLogger {
    public final HashMap<String, Integer> a = new HashMap<>();
}
