/*
 * Wraps one animation so the parent's endViewTransition for child runs only once the animation has
 * ended or frames have stopped asking for transformations. Construction posts this object to
 * parent. Each run either finishes or clears pending and posts itself again, while each
 * getTransformation sets pending once more. When the wrapped animation ends, a one-shot pre-draw
 * listener calls run, which ends the view transition and marks the set finished.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import androidx.core.view.OneShotPreDrawListener;

public final class DelayedAnimationSet extends AnimationSet implements Runnable {

    public final View child;
    public final ViewGroup parent;
    public boolean ended;
    public boolean finished;
    public boolean pending = true;

    public DelayedAnimationSet(Animation animation, ViewGroup parent, View child) {
        super(false);
        this.parent = parent;
        this.child = child;
        addAnimation(animation);
        parent.post(this);
    }

    @Override
    public final boolean getTransformation(long time, Transformation transformation) {
        pending = true;
        if (ended) {
            // Once the animation has ended, this keeps returning true until run has ended the
            // transition, so drawing goes on until then.
            return !finished;
        }
        if (!super.getTransformation(time, transformation)) {
            ended = true;
            OneShotPreDrawListener.add(parent, this);
        }
        return true;
    }

    @Override
    public final void run() {
        // This finishes when the animation ended or when no frame requested a transformation since
        // the previous run.
        if (ended || !pending) {
            parent.endViewTransition(child);
            finished = true;
            return;
        }
        pending = false;
        parent.post(this);
    }

    @Override
    public final boolean getTransformation(long time, Transformation transformation, float scale) {
        pending = true;
        if (ended) {
            return !finished;
        }
        if (!super.getTransformation(time, transformation, scale)) {
            ended = true;
            OneShotPreDrawListener.add(parent, this);
        }
        return true;
    }
}
