// Stands in for AndroidX's ViewDragHelper: settles its view by a scroller; f() moves it one step and says whether
// it is still settling.
package U;

import android.view.View;
import android.widget.OverScroller;

public class e_2 {
    private final View view;
    private final OverScroller scroller;

    public e_2(View view) {
        this.view = view;
        scroller = new OverScroller(view.getContext());
    }

    public boolean f() {
        if (!scroller.computeScrollOffset()) return false;
        view.offsetTopAndBottom(scroller.getCurrY() - view.getTop());
        return true;
    }
}
