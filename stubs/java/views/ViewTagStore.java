// Stands in for AndroidX ViewCompat's per-view store, kept weakly by view.
package views;

import java.util.WeakHashMap;

public final class ViewTagStore {
    public static final WeakHashMap tags = new WeakHashMap();
}
