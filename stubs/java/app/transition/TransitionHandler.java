// Stands in for AndroidX Fragment's transition callback: told when a fragment's exit animation has completed.
package app.transition;

import android.os.CancellationSignal;

public interface TransitionHandler {
    void completeTransition(r_2 fragment, CancellationSignal signal);
}
