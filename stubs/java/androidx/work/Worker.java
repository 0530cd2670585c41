// Stands in for WorkManager's Worker: startWork() runs doWork() on the background executor (TaskRunnable
// kind 10) and completes the future o with its result.
package androidx.work;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executor;

import app.tasks.TaskRunnable;
import work.WorkResult;

public abstract class Worker {
    public final Context context;
    public final Params params;
    public final Z2.a_2 o = new Z2.a_2();

    protected Worker(Context context, Params params) {
        this.context = context;
        this.params = params;
    }

    public abstract WorkResult doWork();

    public Z2.a_2 startWork() {
        params.executor.execute(new TaskRunnable(10, this));
        return o;
    }

    // WorkerParameters: the work's id, its input and the executor it runs on.
    public static final class Params {
        public final UUID id;
        public final Data input;
        public final Executor executor;

        public Params(UUID id, Data input, Executor executor) {
            this.id = id;
            this.input = input;
            this.executor = executor;
        }
    }

    // WorkManager's Data: the input values by key.
    public static final class Data extends HashMap<String, String> {
        public String b(String key) {
            return get(key);
        }
    }

    // WorkerFactory: makes a worker of the named class through its (Context, Params) constructor.
    public static final class Factory {
        public Worker a(Context context, String className, Params params) {
            try {
                return Class.forName(className).asSubclass(Worker.class)
                        .getConstructor(Context.class, Params.class).newInstance(context, params);
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
    }
}
