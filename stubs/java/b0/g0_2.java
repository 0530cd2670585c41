// Stands in for a Fragment library callback run by DispatchRunnable kind 7.
package b0;

public interface g0_2 {
    void c();
}
