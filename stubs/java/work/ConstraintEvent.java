// Stands in for WorkManager's Result.retry(): the work is to be run again later.
package work;

public class ConstraintEvent extends WorkResult {
}
