/*
 * Base for touch gesture trackers: handleTouchEvent masks the action and passes it to onStart
 * until inProgress is set, then to onInProgress, both left to subclasses. It holds its own copies
 * of events made with MotionEvent.obtain, and reset and updateEvents recycle them.
 */
package app.editor;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TouchGestureTracker {
    public final Context context;
    public MotionEvent eventsPrevious;
    public MotionEvent eventsCurrent;
    public float previousPressure;
    public float pressureCurrent;

    /**
     * Nothing in this class sets it to true; reset sets it to false.
     */
    public boolean inProgress;

    public abstract void onInProgress(MotionEvent motionEvent, int i);

    public abstract void onStart(MotionEvent motionEvent, int i);

    public final void handleTouchEvent(MotionEvent event) {
        int x = event.getAction() & MotionEvent.ACTION_MASK;

        if (!this.inProgress) {
            onStart(event, x);
        } else {
            onInProgress(event, x);
        }
    }

    public TouchGestureTracker(Context context) {
        this.context = context;
    }

    public void reset() {
        MotionEvent motionEvent = this.eventsPrevious;
        if (motionEvent != null) {
            motionEvent.recycle();
            this.eventsPrevious = null;
        }
        MotionEvent motionEvent2 = this.eventsCurrent;
        if (motionEvent2 != null) {
            motionEvent2.recycle();
            this.eventsCurrent = null;
        }
        this.inProgress = false;
    }

    /**
     * Replaces eventsCurrent with a copy of event and reads the pressures of both event and
     * eventsPrevious. eventsPrevious must be non-null here, since its time and pressure are read
     * unchecked, and this class itself only ever clears it.
     */
    public void updateEvents(MotionEvent event) {
        MotionEvent previousEvent = this.eventsPrevious;
        MotionEvent currentEvent = this.eventsCurrent;
        if (currentEvent != null) {
            currentEvent.recycle();
            this.eventsCurrent = null;
        }
        this.eventsCurrent = MotionEvent.obtain(event);
        long currentTime = event.getEventTime();
        long previousTime = previousEvent.getEventTime();
        this.pressureCurrent = event.getPressure(event.getActionIndex());
        this.previousPressure = previousEvent.getPressure(previousEvent.getActionIndex());
    }
}
