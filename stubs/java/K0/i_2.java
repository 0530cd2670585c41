// Stands in for WorkManager's SerialExecutor: b() runs when a task ends, to start the next (DispatchRunnable kind 12).
package K0;

public interface i_2 {
    void b();
}
