// Stands in for a library object whose task k is run by DispatchRunnable kind 1.
package o;

public class c_2 {
    public Task k;

    public interface Task {
        void c();
    }
}
