// Stands in for Material's Snackbar: a bar (i, Material's view) shown at the bottom of its parent through the
// manager for its duration; B is whether it has an action (Material's hasAction), accessibilityManager the
// accessibility service, and dispatchDismiss(event) asks the manager to dismiss it. LENGTH_* and
// Callback.DISMISS_EVENT_* have Material's values.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final ViewGroup i;
    public int duration;
    public boolean B;
    public final AccessibilityManager accessibilityManager;
    public final SnackbarManager.Callback managerCallback;

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentCallback) {
        i = new FrameLayout(context);
        i.addView(content);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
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

    // Why a snackbar was dismissed (Material keeps these on Snackbar.Callback's base).
    public static class Callback {
        public static final int DISMISS_EVENT_ACTION = 1;
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_MANUAL = 3;
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;
    }

    public void dispatchDismiss(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }
}
