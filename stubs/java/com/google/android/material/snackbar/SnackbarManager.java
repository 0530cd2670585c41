// Stands in for Material's SnackbarManager: one snackbar shown at a time (currentSnackbar), one waiting
// (nextSnackbar), under lock a (Material's lock), timed by its handler; a shown one times out after its duration
// (Snackbar.LENGTH_SHORT 1.5 s, LENGTH_INDEFINITE never, a positive one in milliseconds, else 2.75 s).
// MainActivity calls a and g (Material's showNextSnackbarLocked) by these short names.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class SnackbarManager {
    private static SnackbarManager instance;
    public final Object a = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleTimeout);
    public SnackbarRecord currentSnackbar;
    public SnackbarRecord nextSnackbar;

    // How the manager shows and dismisses a snackbar.
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    // A queued snackbar's callback and its duration.
    public static final class SnackbarRecord {
        public final WeakReference<Callback> callback;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }
    }

    public static SnackbarManager getInstance() {
        if (instance == null) instance = new SnackbarManager();
        return instance;
    }

    // Whether callback is the current snackbar's.
    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && callback != null && currentSnackbar.callback.get() == callback;
    }

    // Schedules the record's timeout.
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == Snackbar.LENGTH_INDEFINITE) return;
        int millis = record.duration > 0 ? record.duration : record.duration == Snackbar.LENGTH_SHORT ? 1500 : 2750;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), millis);
    }

    // Dismisses the record's snackbar.
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) return false;
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    // Shows the waiting snackbar (showNextSnackbarLocked).
    public void g() {
        if (nextSnackbar == null) return;
        currentSnackbar = nextSnackbar;
        nextSnackbar = null;
        Callback callback = currentSnackbar.callback.get();
        if (callback == null) {
            currentSnackbar = null;
            return;
        }
        callback.show();
        scheduleTimeoutLocked(currentSnackbar);
    }

    // A snackbar asks to be dismissed with an event (Snackbar.Callback.DISMISS_EVENT_*).
    public void dismiss(Callback callback, int event) {
        synchronized (a) {
            if (isCurrentSnackbarLocked(callback)) cancelSnackbarLocked(currentSnackbar, event);
            else if (nextSnackbar != null && nextSnackbar.callback.get() == callback) cancelSnackbarLocked(nextSnackbar, event);
        }
    }

    // A snackbar's view is gone: the waiting one, if any, is shown next.
    public void onDismissed(Callback callback) {
        synchronized (a) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = null;
                g();
            } else if (nextSnackbar != null && nextSnackbar.callback.get() == callback) {
                nextSnackbar = null;
            }
        }
    }

    private boolean handleTimeout(Message message) {
        synchronized (a) {
            if (currentSnackbar == message.obj || nextSnackbar == message.obj) {
                cancelSnackbarLocked((SnackbarRecord) message.obj, Snackbar.Callback.DISMISS_EVENT_TIMEOUT);
            }
        }
        return true;
    }
}
