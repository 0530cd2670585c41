// Stands in for Mobile Ads' AdRequest (shrunk name): a request with nothing to carry.
package G1;

public final class g_2 {
    public g_2(f_2 builder) {
    }
}
