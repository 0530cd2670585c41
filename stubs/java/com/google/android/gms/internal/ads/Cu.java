// Stands in for AppCompat's AlertDialog.Builder (under an obfuscated name): builds the alert dialog set in its params (l).
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;

import ui.AlertParams;

public final class Cu {
    private final Context context;
    public final AlertParams l = new AlertParams();

    public Cu(Context context) {
        this.context = context;
    }

    public AlertDialog j() {
        return new AlertDialog.Builder(context).setTitle(l.title).setMessage(l.message)
                .setPositiveButton(l.positiveText, l.positiveListener)
                .setNegativeButton(l.negativeText, l.negativeListener).create();
    }
}
