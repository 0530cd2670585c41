// Stands in for a Mobile Ads internal whose j holds the ad listener (DeferredRunnable kind 7).
package N1;

public class P0_2 {
    public R0_2 j;
}
