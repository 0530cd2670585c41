// Stands in for AndroidX's CancellationSignal, passed along with a fragment transition.
package signals;

public class TransitionCallback {
}
