package gallery;

import android.view.View;

import bindings.ActivityGalleryBinding;

import com.lanvirel.menweddingdress.R;

/**
 * The gallery layout's binding as built from its root view, whose tag is layout/activity_gallery_0.
 */
public final class ActivityGalleryBindingImpl extends ActivityGalleryBinding {
    public ActivityGalleryBindingImpl(View root) {
        super(root, root.findViewById(R.id.action_view));
    }
}
