// Stands in for one of Glide's disk-cache strategies (shrunk name); a is its instance.
package j1;

public final class p_2 extends o_2 {
    public static final p_2 a = new p_2();
}
