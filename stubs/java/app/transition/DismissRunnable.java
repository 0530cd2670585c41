// Stands in for AndroidX DialogFragment's dismiss runnable: tells listener that dialog was dismissed.
package app.transition;

import android.content.DialogInterface;

public class DismissRunnable {
    public DialogInterface.OnDismissListener listener;
    public DialogInterface dialog;
}
