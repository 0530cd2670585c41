// Stands in for Glide's ResourceWeakReference: a weak reference to an active resource, queued once cleared.
package j1;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class b_2 extends WeakReference<Object> {
    public b_2(Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
    }
}
