// Stands in for WorkManager's Result.failure(): the work failed for good.
package work;

public class WorkFailure extends WorkResult {
}
