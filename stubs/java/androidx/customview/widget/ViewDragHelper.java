// Stands in for AndroidX's ViewDragHelper: settles its view by a scroller; f() (continueSettling) moves it one step
// and says whether it is still settling.
package androidx.customview.widget;

import android.view.View;
import android.widget.OverScroller;

public class ViewDragHelper {
    private final View view;
    private final OverScroller scroller;

    public ViewDragHelper(View view) {
        this.view = view;
        scroller = new OverScroller(view.getContext());
    }

    public boolean f() {
        if (!scroller.computeScrollOffset()) return false;
        view.offsetTopAndBottom(scroller.getCurrY() - view.getTop());
        return true;
    }
}
