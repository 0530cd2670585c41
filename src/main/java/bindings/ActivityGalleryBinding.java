package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The gallery layout's binding (what data binding generates for it): its root and its back control.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {
    public final View actionView;

    protected ActivityGalleryBinding(View root, View actionView) {
        super(root);
        this.actionView = actionView;
    }
}
