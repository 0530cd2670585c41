// Stands in for AndroidX data binding's ViewDataBinding: a binding for root view `view`, whose pending rebind
// (TaskRunnable kind 6) waits until the root is attached; attachListener runs that rebind once the root is attached.
package androidx.databinding;

import android.view.View;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.tasks.TaskRunnable;

public abstract class ViewDataBinding {
    public static final ReferenceQueue<Object> pendingQueue = new ReferenceQueue<>();
    private static final WeakHashMap<View, WeakReference<ViewDataBinding>> ROOTS = new WeakHashMap<>();
    public static final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            WeakReference<ViewDataBinding> ref = ROOTS.get(v);
            ViewDataBinding binding = ref == null ? null : ref.get();
            if (binding != null) new TaskRunnable(6, binding).run();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };
    public boolean pending;
    public final View view;

    protected ViewDataBinding(View root) {
        view = root;
        ROOTS.put(root, new WeakReference<>(this));
    }

    // Executes the pending bindings; a binding with bound variables overrides this.
    public void executePendingBindings() {
    }
}
