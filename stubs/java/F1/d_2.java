// Stands in for a library helper that the editor creates with 0 and never uses: it holds nothing.
package F1;

public final class d_2 {
    public d_2(int mode) {
    }
}
