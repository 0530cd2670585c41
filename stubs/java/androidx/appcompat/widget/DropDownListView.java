// Stands in for AppCompat's DropDownListView: a list whose drawable follows its drawable state (TaskRunnable kind 2).
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

public class DropDownListView extends ListView {
    public Drawable drawable;

    public DropDownListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (drawable != null && drawable.setState(getDrawableState())) invalidate();
    }
}
