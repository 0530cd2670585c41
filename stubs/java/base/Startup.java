// Stands in for a start-up callback the activity base library creates in its activities' constructors; it holds nothing.
package base;

public final class Startup {
    public Startup(int kind, Object owner) {
    }
}
