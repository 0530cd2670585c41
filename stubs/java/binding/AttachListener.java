// Stands in for ViewDataBinding's root re-attach listener: runs the root's pending rebind once it is attached.
package binding;

import android.view.View;

import java.lang.ref.WeakReference;

import app.tasks.TaskRunnable;

public final class AttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        WeakReference<AttachHolder> ref = AttachHolder.ROOTS.get(v);
        AttachHolder binding = ref == null ? null : ref.get();
        if (binding != null) new TaskRunnable(6, binding).run();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
