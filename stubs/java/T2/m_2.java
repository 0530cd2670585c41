// Stands in for Material's Snackbar (obfuscated name): a bar (i) shown at the bottom of its parent through the manager.
package T2;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class m_2 {
    public static final int[] C = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final ViewGroup i;
    public int k;
    public boolean B;
    public final AccessibilityManager A;
    public final g_2 t;

    public m_2(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentCallback) {
        i = new FrameLayout(context);
        i.addView(content);
        A = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        t = new g_2() {
            @Override
            public void show() {
                parent.addView(i, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }

            @Override
            public void dismiss(int event) {
                parent.removeView(i);
                o_2.b().e(this);
            }
        };
    }

    public void a(int event) {
        o_2.b().d(t, event);
    }
}
