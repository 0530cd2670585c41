// Stands in for Material's SnackbarManager (obfuscated name): one snackbar shown at a time (c), one waiting (d);
// a shown one times out after its duration (-1 short, 0 long, -2 never, else milliseconds).
package T2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class o_2 {
    private static o_2 instance;
    public final Object a = new Object();
    public final Handler b = new Handler(Looper.getMainLooper(), this::timedOut);
    public n_2 c;
    public n_2 d;

    public static o_2 b() {
        if (instance == null) instance = new o_2();
        return instance;
    }

    public boolean c(g_2 callback) {
        return c != null && callback != null && c.a.get() == callback;
    }

    public void f(n_2 record) {
        if (record.b == -2) return;
        int millis = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, 0, record), millis);
    }

    public boolean a(n_2 record, int event) {
        g_2 callback = record.a.get();
        if (callback == null) return false;
        b.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void g() {
        if (d == null) return;
        c = d;
        d = null;
        g_2 callback = c.a.get();
        if (callback == null) {
            c = null;
            return;
        }
        callback.show();
        f(c);
    }

    // A snackbar asks to be dismissed with an event (1 action, 2 timeout, 3 manual, 4 consecutive).
    public void d(g_2 callback, int event) {
        synchronized (a) {
            if (c(callback)) a(c, event);
            else if (d != null && d.a.get() == callback) a(d, event);
        }
    }

    // A snackbar's view is gone: the waiting one, if any, is shown next.
    public void e(g_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                g();
            } else if (d != null && d.a.get() == callback) {
                d = null;
            }
        }
    }

    private boolean timedOut(Message message) {
        synchronized (a) {
            if (c == message.obj || d == message.obj) a((n_2) message.obj, 2);
        }
        return true;
    }
}
