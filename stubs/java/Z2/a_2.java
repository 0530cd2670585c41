// Stands in for Guava's ListenableFuture, as WorkManager's SettableFuture: completed once by a value (j), a
// failure (k) or another future (l); listeners run on their executors when it completes.
package Z2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class a_2 {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable failure;

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    public void j(Object value) {
        complete(value, null);
    }

    public void k(Throwable failure) {
        complete(null, failure);
    }

    public void l(a_2 future) {
        future.addListener(() -> complete(future.value, future.failure), Runnable::run);
    }

    private void complete(Object value, Throwable failure) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) return;
            done = true;
            this.value = value;
            this.failure = failure;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) listener.run();
    }
}
