// Stands in for Glide's ActiveResources: weakly held resources in use; the cleaner thread (DeferredRunnable kind 6) takes
// each cleared reference from queue c and drops it (b).
package j1;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Set;

public class c_2 {
    public final ReferenceQueue<Object> c = new ReferenceQueue<>();
    private final Set<b_2> active = new HashSet<>();

    public synchronized void b(b_2 reference) {
        active.remove(reference);
    }
}
