// Stands in for a Fragment library callback run by DispatchRunnable kind 6.
package b0;

public interface g_2 {
    void b();
}
