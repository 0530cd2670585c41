// Stands in for AppCompat's ActionMenuView: the toolbar's menu row, with its presenter mPresenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public ActionMenuPresenter mPresenter;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
