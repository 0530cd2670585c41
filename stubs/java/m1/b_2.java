// Stands in for Glide's executor thread settings: d forbids network use, c says what to do with a task's throwable.
package m1;

public class b_2 {
    public boolean d;
    public i0.c_2 c;
}
