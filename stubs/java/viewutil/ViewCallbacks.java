// Stands in for AndroidX's OneShotPreDrawListener: runs an action once, just before the view's next draw.
package viewutil;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewCallbacks {
    public static void schedule(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
    }
}
