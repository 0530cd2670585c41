// Stands in for WorkManager's ConstraintTrackingWorker: runs the worker named in its input once that work's
// constraints are met (TaskRunnable kind 11, DispatchRunnable kind 13), and reports through the future r.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.Worker;

import java.util.UUID;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker {
    public static final String t = "ConstraintTrkngWrkr";
    public final Worker.Params o;
    public final Object p = new Object();
    public volatile boolean q;
    public final Z2.a_2 r = new Z2.a_2();
    public Worker s;
    private final Context context;

    public ConstraintTrackingWorker(Context context, Worker.Params o) {
        this.context = context;
        this.o = o;
    }

    public Worker.Data getInputData() {
        return o.input;
    }

    public Worker.Factory getWorkerFactory() {
        return new Worker.Factory();
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public UUID getId() {
        return o.id;
    }

    public Executor getTaskExecutor() {
        return o.executor;
    }

    public Executor getBackgroundExecutor() {
        return o.executor;
    }
}
