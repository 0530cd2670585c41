// Stands in for AppCompat's ActionMenuView: the toolbar's menu row, with its presenter C (l.m_2).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public l.m_2 C;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
