/*
 * Runs one of several deferred transition steps chosen by kind, casting payload to the type that
 * step expects. Kind 0 completes a fragment's transition if an animation style is still recorded.
 * Kind 1 ends the container's view transition and calls remove on a ViewRemover. Kind 2 fires a
 * dismiss listener for a dialog, and kind 3 makes a VisibilityController visible. A payload of the
 * wrong type throws ClassCastException when the task runs.
 */
package app.transition;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;

import java.util.ArrayList;

import android.os.CancellationSignal;

public final class TransitionTask implements Runnable {

    public final int kind;
    public final Object payload;

    public TransitionTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TransitionRecord record = (TransitionRecord) payload;
                Object target = record.target;
                Object animStyle = ((Fragment) target).animationState == null ? null : ((Fragment) target).animationState.animationStyle;
                // The style is cleared before completeTransition is called, so running the same
                // task again finds null and does nothing.
                if (animStyle != null) {
                    ((Fragment) record.target).getTransitionState().animationStyle = null;
                    ((TransitionHandler) record.transition).completeTransition((Fragment) record.target, (CancellationSignal) record.callback);
                    return;
                }
                return;
            case 1:
                record = (TransitionRecord) payload;
                record.container.endViewTransition((View) record.target);
                ((ViewRemover) record.transition).remove();
                return;
            case 2:
                DismissRunnable dismissRunnable = (DismissRunnable) payload;
                dismissRunnable.listener.onDismiss(dismissRunnable.dialog);
                return;
            case 3:
                ((VisibilityController) payload).setVisible(true);
                return;
            default:
                // Any kind other than 0 to 3 treats the payload as an ArrayList and hands it to
                // FragmentTransition.setViewVisibility with View.INVISIBLE.
                FragmentTransition.setViewVisibility((ArrayList) payload, View.INVISIBLE);
                return;
        }
    }
}
