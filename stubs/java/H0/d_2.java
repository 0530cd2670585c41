// Stands in for WorkManager's ConstraintTracker: the current state e it pushes to its listeners.
package H0;

public class d_2 {
    public volatile Object e;
}
