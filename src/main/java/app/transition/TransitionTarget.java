/*
 * Holds either an Animation or an Animator. Each constructor sets one and leaves the other null,
 * so callers tell them apart by which field is non-null.
 */
package app.transition;

import android.animation.Animator;
import android.view.animation.Animation;

public final class TransitionTarget {
    public final Animation animation;
    public final Animator animator;

    public TransitionTarget(Animator animator) {
        this.animator = animator;
        animation = null;
    }

    public TransitionTarget(Animation animation) {
        this.animation = animation;
        animator = null;
    }
}
