// Stands in for Glide's uncaught-throwable strategy: j is its kind (26 log, 25 ignore, other rethrow).
package i0;

public class c_2 {
    public final int j;

    public c_2(int j) {
        this.j = j;
    }
}
