// Stands in for Material's TextInputLayout: a text field row whose end layout l_3 holds the end icon button p.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final EndLayout l_3;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        l_3 = new EndLayout(new ImageButton(context));
        addView(l_3.p);
    }

    public static final class EndLayout {
        public final View p;

        EndLayout(View p) {
            this.p = p;
        }
    }
}
