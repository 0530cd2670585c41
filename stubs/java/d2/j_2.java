// Stands in for Material's bottom-sheet settling tracker: re-runs DeferredRunnable kind 18 on the main thread until the
// sheet b has settled, then sets its state to d.
package d2;

import android.os.Handler;
import android.os.Looper;

import app.editor.DeferredRunnable;

public class j_2 {
    public Object b;
    public boolean c;
    public int d;

    public void b(int state) {
        d = state;
        if (!c) {
            c = true;
            new Handler(Looper.getMainLooper()).post(new DeferredRunnable(18, this));
        }
    }
}
