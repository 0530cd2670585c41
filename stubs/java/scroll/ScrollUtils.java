// Stands in for AndroidX's ListViewCompat: scrolls a list by pixels.
package scroll;

import android.widget.AbsListView;

public final class ScrollUtils {
    public static void applyDelta(AbsListView list, int y) {
        list.scrollListBy(y);
    }
}
