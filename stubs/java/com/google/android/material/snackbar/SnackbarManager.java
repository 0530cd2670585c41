// Stands in for Material's SnackbarManager: one snackbar shown at a time (c), one waiting (d), under lock a, timed by
// handler b; a shown one times out after its duration (-1 short, 0 long, -2 never, else milliseconds). The members
// MainActivity calls keep the short names it calls them by.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class SnackbarManager {
    private static SnackbarManager instance;
    public final Object a = new Object();
    public final Handler b = new Handler(Looper.getMainLooper(), this::handleTimeout);
    public SnackbarRecord c;
    public SnackbarRecord d;

    // How the manager shows and dismisses a snackbar.
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    // A queued snackbar (a) and its duration (b).
    public static final class SnackbarRecord {
        public final WeakReference<Callback> a;
        public int b;

        public SnackbarRecord(int duration, Callback callback) {
            a = new WeakReference<>(callback);
            b = duration;
        }
    }

    public static SnackbarManager getInstance() {
        if (instance == null) instance = new SnackbarManager();
        return instance;
    }

    // Whether callback is the current snackbar's (isCurrentSnackbarLocked).
    public boolean c(Callback callback) {
        return c != null && callback != null && c.a.get() == callback;
    }

    // Schedules the record's timeout (scheduleTimeoutLocked).
    public void f(SnackbarRecord record) {
        if (record.b == -2) return;
        int millis = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, 0, record), millis);
    }

    // Dismisses the record's snackbar (cancelSnackbarLocked).
    public boolean a(SnackbarRecord record, int event) {
        Callback callback = record.a.get();
        if (callback == null) return false;
        b.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    // Shows the waiting snackbar (showNextSnackbarLocked).
    public void g() {
        if (d == null) return;
        c = d;
        d = null;
        Callback callback = c.a.get();
        if (callback == null) {
            c = null;
            return;
        }
        callback.show();
        f(c);
    }

    // A snackbar asks to be dismissed with an event (1 action, 2 timeout, 3 manual, 4 consecutive).
    public void dismiss(Callback callback, int event) {
        synchronized (a) {
            if (c(callback)) a(c, event);
            else if (d != null && d.a.get() == callback) a(d, event);
        }
    }

    // A snackbar's view is gone: the waiting one, if any, is shown next.
    public void onDismissed(Callback callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                g();
            } else if (d != null && d.a.get() == callback) {
                d = null;
            }
        }
    }

    private boolean handleTimeout(Message message) {
        synchronized (a) {
            if (c == message.obj || d == message.obj) a((SnackbarRecord) message.obj, 2);
        }
        return true;
    }
}
