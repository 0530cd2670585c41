// Stands in for AppCompat's Toolbar: a horizontal bar holding its menu view j.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Toolbar extends LinearLayout {
    public ActionMenuView j;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
