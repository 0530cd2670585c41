// Stands in for a Mobile Ads internal holding the ad listener j (DeferredRunnable kind 8).
package N1;

public class R0_2 {
    public x_2 j;
}
