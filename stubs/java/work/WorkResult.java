// Stands in for WorkManager's ListenableWorker.Result: how a piece of work ended.
package work;

public abstract class WorkResult {
}
