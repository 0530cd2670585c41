// Stands in for AndroidX Fragment's transition callback: told when a fragment's exit animation has completed.
package app.transition;

import signals.TransitionCallback;

public interface TransitionHandler {
    void completeTransition(r_2 fragment, TransitionCallback signal);
}
