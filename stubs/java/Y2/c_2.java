// Stands in for a consent SDK task run by DeferredRunnable kind 17.
package Y2;

public interface c_2 {
    void i();
}
