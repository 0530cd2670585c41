// Stands in for AppCompat's overflow MenuPopupHelper: a popup list anchored at view f (mAnchorView); b() says whether
// it shows (isShowing), d(...) shows it (showPopup).
package androidx.appcompat.view.menu;

import android.view.View;
import android.widget.ListPopupWindow;

public class MenuPopupHelper {
    public View f;
    private ListPopupWindow popup;

    public boolean b() {
        return popup != null && popup.isShowing();
    }

    public void d(int x, int y, boolean useOffsets, boolean showTitle) {
        if (popup == null) {
            popup = new ListPopupWindow(f.getContext());
            popup.setAnchorView(f);
        }
        if (useOffsets) {
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
        }
        popup.show();
    }
}
