// Stands in for AndroidX's FragmentTransition helper: sets the visibility of every view in a list.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public final class FragmentTransition {
    public static void setViewVisibility(ArrayList views, int visibility) {
        for (Object view : views) ((View) view).setVisibility(visibility);
    }
}
