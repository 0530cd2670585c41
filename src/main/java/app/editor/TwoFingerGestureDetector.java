/*
 * Detects a vertical two-finger drag and reports it through onShove. It tracks the mean Y of the
 * first two pointers in the previous and current events. The gesture starts when a second finger
 * lands, unless isEdgeTouch holds it back; that check also requires the fingers to lie near
 * horizontal. Moves notify only past both the pressure check and a half-pixel change in mean Y,
 * and a lifting finger or a cancel resets every field.
 */
package app.editor;

import android.content.Context;
import android.view.MotionEvent;

import handlers.ShoveListener;

public final class TwoFingerGestureDetector extends TwoPointGestureDetector {
  public final ShoveListener listener;
  public float currentMidY;
  /**
   * True while the start is held back by isEdgeTouch.
   */
  public boolean gestureStarted;
  public float previousMidY;

  public TwoFingerGestureDetector(Context context, AlphaHandler alphaHandler) {
    super(context);
    this.listener = alphaHandler;
  }

  @Override
  public final void onInProgress(MotionEvent motionEvent, int actionMasked) {
    ShoveListener listener = this.listener;
    if (actionMasked != MotionEvent.ACTION_MOVE) {
      if (actionMasked != MotionEvent.ACTION_CANCEL) {
        if (actionMasked != MotionEvent.ACTION_POINTER_UP) {
          return;
        }
        updateEvents(motionEvent);
        if (!this.gestureStarted) {
          listener.getClass();
        }
      } else {
        if (!this.gestureStarted) {
          listener.getClass();
        }
      }
      reset();
      return;
    }
    updateEvents(motionEvent);
    // Small moves add up: with previousMidY at 100, a move to 100.3 is skipped and keeps the
    // baseline, then a move to 100.6 gives 0.6 > 0.5 and notifies.
    if (this.pressureCurrent / this.previousPressure > 0.67f && Math.abs(this.currentMidY - this.previousMidY) > 0.5f) {
      listener.onShove(this);
      this.eventsPrevious.recycle();
      this.eventsPrevious = MotionEvent.obtain(motionEvent);
    }
  }

  @Override
  public final void onStart(MotionEvent motionEvent, int actionMasked) {
    ShoveListener listener = this.listener;
    if (actionMasked != MotionEvent.ACTION_MOVE) {
      if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
        return;
      }
      reset();
      this.eventsPrevious = MotionEvent.obtain(motionEvent);
      updateEvents(motionEvent);
      this.gestureStarted = isEdgeTouch(motionEvent);
      if (this.gestureStarted) {
        return;
      }
    } else {
      if (!this.gestureStarted) {
        return;
      }
      this.gestureStarted = isEdgeTouch(motionEvent);
      if (this.gestureStarted) {
        return;
      }
    }
    listener.getClass();
    this.inProgress = true;
  }

  @Override
  public final void reset() {
    super.reset();
    this.gestureStarted = false;
    this.previousMidY = 0.0f;
    this.currentMidY = 0.0f;
  }

  @Override
  public final void updateEvents(MotionEvent motionEvent) {
    super.updateEvents(motionEvent);
    MotionEvent previousEvent = this.eventsPrevious;
    // Reads pointer indices 0 and 1 of both events, so both must hold at least two pointers;
    // onStart only snapshots on ACTION_POINTER_DOWN, which has two.
    this.previousMidY = (previousEvent.getY(1) + previousEvent.getY(0)) / 2.0f;
    this.currentMidY = (motionEvent.getY(1) + motionEvent.getY(0)) / 2.0f;
  }

  @Override
  public final boolean isEdgeTouch(MotionEvent motionEvent) {
    if (super.isEdgeTouch(motionEvent)) {
      return true;
    }
    // Only a roughly horizontal pair of fingers is accepted.
    double abs = Math.abs(Math.atan2(this.curDy, this.curDx));
    // Example: dx=100, dy=20 gives about 0.20 rad, inside the range, so the start may go ahead;
    // dx=100, dy=100 gives about 0.79 rad and holds it back.
    return !((0.0d < abs && abs < 0.3499999940395355d) || (2.7899999618530273d < abs && abs < 3.141592653589793d));
  }
}
