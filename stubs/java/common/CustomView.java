// Stands in for AppCompat's DropDownListView: a view whose drawable follows its drawable state (TaskRunnable kind 2).
package common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CustomView extends View {
    public Drawable drawable;

    public CustomView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (drawable != null && drawable.setState(getDrawableState())) invalidate();
    }
}
