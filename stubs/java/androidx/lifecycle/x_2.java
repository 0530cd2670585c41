// Stands in for AndroidX's MethodCallsLogger (shrunk name): a, the lifecycle methods already called for one event.
package androidx.lifecycle;

import java.util.HashMap;

public final class x_2 {
    public final HashMap<String, Integer> a = new HashMap<>();
}
