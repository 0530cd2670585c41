// Stands in for Google Play services' ObjectWrapper: wraps an object and unwraps it (f0).
package k2;

public final class b_2 implements a_2 {
    private final Object wrapped;

    public b_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static Object f0(a_2 wrapper) {
        return ((b_2) wrapper).wrapped;
    }
}
