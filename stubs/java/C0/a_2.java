// Stands in for WorkManager's DelayedWorkTracker: hands delayed work to its scheduler a (DispatchRunnable kind 10).
package C0;

public class a_2 {
    public static final String d = "DelayedWorkTracker";
    public Scheduler a;

    public interface Scheduler {
        void f(J0.j_2 workSpec);
    }
}
