// Stands in for Material's Snackbar action click wrapper (an anonymous class in Snackbar, obfuscated name): runs the
// action, then dismisses (DISMISS_EVENT_ACTION).
package T2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class l_2 implements View.OnClickListener {
    private final Snackbar snackbar;
    private final View.OnClickListener listener;

    public l_2(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        snackbar.dispatchDismiss(Snackbar.Callback.DISMISS_EVENT_ACTION);
    }
}
