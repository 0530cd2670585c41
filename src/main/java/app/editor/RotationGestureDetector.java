/*
 * Detects a two-finger rotation. A second finger landing snapshots the event and starts the
 * gesture unless isEdgeTouch holds it back; while it is held back, each move checks again until
 * the check clears. During the gesture each move calls onRotation when the pressure check passes,
 * and a lifting finger or a cancel resets the state.
 */
package app.editor;

import android.content.Context;
import android.view.MotionEvent;

public final class RotationGestureDetector extends TwoPointGestureDetector {
  public final RotationListener listener;
  /**
   * True while the start is held back by isEdgeTouch, not once rotation is under way.
   */
  public boolean rotationStarted;

  public RotationGestureDetector(Context context, RotationHandler rotationHandler) {
    super(context);
    this.listener = rotationHandler;
  }

  @Override
  public final void onInProgress(MotionEvent motionEvent, int actionMasked) {
    RotationListener listener = this.listener;
    if (actionMasked == MotionEvent.ACTION_MOVE) {
      updateEvents(motionEvent);
      if (this.pressureCurrent / this.previousPressure > 0.67f) {
        listener.onRotation(this);
        this.eventsPrevious.recycle();
        // The baseline moves forward only after a notification, so the next angle is measured from
        // this event.
        this.eventsPrevious = MotionEvent.obtain(motionEvent);
        return;
      }
      return;
    } else if (actionMasked != MotionEvent.ACTION_CANCEL) {
      if (actionMasked != MotionEvent.ACTION_POINTER_UP) {
        return;
      }
      // The pointer-up event still carries the lifting finger, so the spans are updated once more
      // before resetting.
      updateEvents(motionEvent);
      if (!this.rotationStarted) {
        listener.getClass();
      }
    } else {
      if (!this.rotationStarted) {
        listener.getClass();
      }
    }
    reset();
  }

  @Override
  public final void onStart(MotionEvent motionEvent, int actionMasked) {
    RotationListener listener = this.listener;
    if (actionMasked != MotionEvent.ACTION_MOVE) {
      if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
        return;
      }
      reset();
      this.eventsPrevious = MotionEvent.obtain(motionEvent);
      updateEvents(motionEvent);
      this.rotationStarted = isEdgeTouch(motionEvent);
      if (this.rotationStarted) {
        return;
      }
    } else {
      if (!this.rotationStarted) {
        return;
      }
      this.rotationStarted = isEdgeTouch(motionEvent);
      if (this.rotationStarted) {
        return;
      }
    }
    listener.getClass();
    this.inProgress = true;
  }

  @Override
  public final void reset() {
    super.reset();
    this.rotationStarted = false;
  }

  // Change in the angle of the line between the two fingers, in degrees.
  public final float computeRotationAngle() {
    // Previous angle minus current angle: a line going from dx=1, dy=0 to dx=0, dy=1 gives (0 -
    // π/2) * 180 / π = -90.
    return (float) ((Math.atan2(this.prevDy, this.prevDx) - Math.atan2(this.curDy, this.curDx)) * 180.0d / 3.141592653589793d);
  }
}
