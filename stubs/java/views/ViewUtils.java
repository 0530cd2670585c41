// Stands in for AndroidX's ViewCompat: runs an action on the view's next animation frame.
package views;

import android.view.View;

public final class ViewUtils {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
