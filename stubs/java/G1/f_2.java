// Stands in for Mobile Ads' AdRequest.Builder (shrunk name); the int is the shrinker's class selector.
package G1;

public final class f_2 {
    public f_2(int kind) {
    }
}
