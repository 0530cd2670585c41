/*
 * Finishes a fragment's exit animation when its animator ends. It ends the container's view
 * transition for view and clears the animator in the fragment's transition state. If an animator
 * had been recorded and view is no longer a child of container, it calls
 * handler.completeTransition with the cancellation signal.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import android.os.CancellationSignal;

public final class TransitionEndListener extends AnimatorListenerAdapter {

    public final CancellationSignal callback;
    public final ViewGroup container;
    public final TransitionHandler handler;
    public final Fragment transition;
    public final View view;

    public TransitionEndListener(ViewGroup container, View view, Fragment transition, TransitionHandler handler, CancellationSignal callback) {
        this.container = container;
        this.view = view;
        this.transition = transition;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup container = this.container;
        View view = this.view;
        container.endViewTransition(view);
        Fragment transition = this.transition;
        // The animator is read before it is cleared because the completion check needs to know one
        // was set. A null animationState means nothing is completed.
        Animator anim = transition.animationState == null ? null : transition.animationState.animator;
        transition.getTransitionState().animator = null;
        boolean animating = anim != null;
        if (animating && container.indexOfChild(view) < 0) {
            handler.completeTransition(transition, callback);
        }
    }
}
