/*
 * Tracks a pan gesture from the centroid of all touch points. On ACTION_DOWN it snapshots the
 * event and computes the first centroids. Each ACTION_MOVE recomputes the current and previous
 * centroids, stores their difference in lastDelta, adds it to totalOffset, and calls onMove on the
 * listener when the pressure check passes. ACTION_UP and ACTION_CANCEL reset the tracker.
 */
package app.editor;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import gestures.MoveListener;

public final class PanGestureDetector extends TouchGestureTracker {
  /**
   * Shared zero vector that lastDelta may point to, so lastDelta must not be mutated in place.
   */
  public static final PointF ZERO = new PointF();
  public final MoveListener listener;
  public final PointF totalOffset = new PointF();
  public PointF currentCentroid;
  public PointF lastDelta = new PointF();
  public PointF previousCentroid;

  public PanGestureDetector(Context context, DragHandler dragHandler) {
    super(context);
    this.listener = dragHandler;
  }

  /**
   * Mean of every pointer's coordinates: pointers at (0,0) and (10,20) give (5,10).
   */
  public static PointF computeCentroid(MotionEvent event) {
    int pointerCount = event.getPointerCount();
    float sumX = 0.0f;
    float sumY = 0.0f;
    for (int i = 0; i < pointerCount; i++) {
      sumX += event.getX(i);
      sumY += event.getY(i);
    }
    return new PointF(sumX / pointerCount, sumY / pointerCount);
  }

  @Override
  public final void onInProgress(MotionEvent motionEvent, int actionMasked) {
    MoveListener listener = this.listener;
    if (actionMasked != MotionEvent.ACTION_UP) {
      if (actionMasked == MotionEvent.ACTION_MOVE) {
        updateEvents(motionEvent);
        // The previous event is replaced only when the listener is notified; otherwise the next
        // delta is measured from the same older event.
        if (this.pressureCurrent / this.previousPressure > 0.67f) {
          listener.onMove(this);
          this.eventsPrevious.recycle();
          this.eventsPrevious = MotionEvent.obtain(motionEvent);
          return;
        }
        return;
      }
      if (actionMasked != MotionEvent.ACTION_CANCEL) {
        return;
      }
    }
    listener.getClass();
    reset();
  }

  @Override
  public final void onStart(MotionEvent motionEvent, int actionMasked) {
    // ACTION_DOWN starts tracking from scratch, while ACTION_MOVE marks the gesture as in
    // progress.
    if (actionMasked != MotionEvent.ACTION_DOWN) {
      if (actionMasked == MotionEvent.ACTION_MOVE) {
        MoveListener listener = this.listener;
        listener.getClass();
        this.inProgress = true;
        return;
      }
      return;
    }
    reset();
    this.eventsPrevious = MotionEvent.obtain(motionEvent);
    updateEvents(motionEvent);
  }

  @Override
  public final void updateEvents(MotionEvent motionEvent) {
    super.updateEvents(motionEvent);
    MotionEvent previousEvent = this.eventsPrevious;
    this.currentCentroid = computeCentroid(motionEvent);
    this.previousCentroid = computeCentroid(previousEvent);
    PointF delta;
    // A change in pointer count yields a zero delta. One finger at (100,100) plus a new one at
    // (300,100) moves the centroid to (200,100), and without this check the offset would jump by
    // 100.
    if (previousEvent.getPointerCount() != motionEvent.getPointerCount()) {
      delta = ZERO;
    } else {
      PointF currentCentroid = this.currentCentroid;
      PointF previousCentroid = this.previousCentroid;
      delta = new PointF(currentCentroid.x - previousCentroid.x, currentCentroid.y - previousCentroid.y);
    }
    this.lastDelta = delta;
    PointF totalOffset = this.totalOffset;
    totalOffset.x += delta.x;
    totalOffset.y += delta.y;
  }
}
