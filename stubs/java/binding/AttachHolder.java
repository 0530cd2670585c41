// Stands in for AndroidX data binding's ViewDataBinding: a binding for root view `view`, whose pending rebind
// (TaskRunnable kind 6) waits until the root is attached.
package binding;

import android.view.View;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class AttachHolder {
    public static final ReferenceQueue<Object> pendingQueue = new ReferenceQueue<>();
    public static final AttachListener attachListener = new AttachListener();
    static final WeakHashMap<View, WeakReference<AttachHolder>> ROOTS = new WeakHashMap<>();
    public boolean pending;
    public final View view;

    protected AttachHolder(View root) {
        view = root;
        ROOTS.put(root, new WeakReference<>(this));
    }

    // Executes the pending bindings; a binding with bound variables overrides this.
    public void onAttached() {
    }
}
