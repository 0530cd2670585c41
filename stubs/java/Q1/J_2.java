// Stands in for a Mobile Ads task run by DeferredRunnable kind 13.
package Q1;

public interface J_2 {
    void w();
}
