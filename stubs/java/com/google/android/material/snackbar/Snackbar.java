// Stands in for Material's Snackbar: a bar (i) shown at the bottom of its parent through the manager; k is its
// duration, B whether it has an action, A the accessibility service, a(event) asks the manager to dismiss it.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;

public final class Snackbar {
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final ViewGroup i;
    public int k;
    public boolean B;
    public final AccessibilityManager A;
    public final SnackbarManager.Callback managerCallback;

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentCallback) {
        i = new FrameLayout(context);
        i.addView(content);
        A = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        managerCallback = new SnackbarManager.Callback() {
            @Override
            public void show() {
                parent.addView(i, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }

            @Override
            public void dismiss(int event) {
                parent.removeView(i);
                SnackbarManager.getInstance().onDismissed(this);
            }
        };
    }

    public void a(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }
}
