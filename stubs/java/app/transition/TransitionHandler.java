// Stands in for AndroidX Fragment's transition callback: told when a fragment's exit animation has completed.
package app.transition;

import android.os.CancellationSignal;

import androidx.fragment.app.Fragment;

public interface TransitionHandler {
    void completeTransition(Fragment fragment, CancellationSignal signal);
}
