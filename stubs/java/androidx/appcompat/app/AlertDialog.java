// Stands in for AppCompat's AlertDialog, here on the framework's AlertDialog; with its Builder, which builds the
// dialog set in its params P.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.mContext);
            dialog.setTitle(P.title);
            dialog.setMessage(P.message);
            if (P.positiveText != null) dialog.setButton(BUTTON_POSITIVE, P.positiveText, P.positiveListener);
            if (P.negativeText != null) dialog.setButton(BUTTON_NEGATIVE, P.negativeText, P.negativeListener);
            return dialog;
        }
    }
}
