// Stands in for a Mobile Ads task run by DeferredRunnable kind 12.
package Q1;

public interface m_2 {
    void a();
}
