// Stands in for a library type that DispatchRunnable kind 8 only casts to.
package o0;

public interface h_2 {
}
