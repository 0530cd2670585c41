// Stands in for AndroidX's FragmentTransition helper: sets the visibility of every view in a list.
package app.transition;

import android.view.View;

import java.util.ArrayList;

public final class U_2 {
    public static void b(ArrayList views, int visibility) {
        for (Object view : views) ((View) view).setVisibility(visibility);
    }
}
