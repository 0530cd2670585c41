// Stands in for AndroidX's ListViewAutoScrollHelper: scrolls its list a step per frame (TaskRunnable kind 4).
package scroll;

import android.view.View;
import android.widget.AbsListView;

public class ScrollerHolder {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final FlingState scroller = new FlingState();
    public View target;
    public AbsListView scrollTarget;

    public boolean shouldAnimate() {
        int direction = (int) Math.signum(scroller.targetVelocity);
        return direction != 0 && scrollTarget.canScrollList(direction);
    }
}
