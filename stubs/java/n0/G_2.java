// Stands in for a RecyclerView helper that the editor creates and never attaches: it holds nothing.
package n0;

public final class G_2 {
}
