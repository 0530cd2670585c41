/*
 * Extends TouchGestureTracker for two-finger gestures. updateEvents records the vector from
 * pointer 0 to pointer 1 in both the previous and the current event, so subclasses can compare
 * spacing and angle. isEdgeTouch checks, in screen coordinates, whether either pointer lies within
 * the system edge slop of the display border.
 */
package app.editor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoPointGestureDetector extends TouchGestureTracker {
    /**
     * The prev fields hold pointer 1 minus pointer 0 in eventsPrevious. The cur fields hold the
     * same difference in the current event.
     */
    public float prevDx;
    public float prevDy;
    public float curDx;
    public float curDy;
    public final float edgeSlop;

    public TwoPointGestureDetector(final Context context) {
        super(context);
        final ViewConfiguration config = ViewConfiguration.get(context);
        edgeSlop = config.getScaledEdgeSlop();
    }

    @Override
    public void updateEvents(final MotionEvent ev) {
        // The superclass call comes first because it supplies eventsPrevious. Both that event and
        // ev need at least two pointers, or getX(1) throws.
        super.updateEvents(ev);

        float x0, y0, x1, y1;

        // Previous
        final MotionEvent prev = eventsPrevious;

        x0 = prev.getX(0);
        y0 = prev.getY(0);
        x1 = prev.getX(1);
        y1 = prev.getY(1);
        prevDx = x1 - x0;
        prevDy = y1 - y0;

        // Current
        x0 = ev.getX(0);
        y0 = ev.getY(0);
        x1 = ev.getX(1);
        y1 = ev.getY(1);
        curDx = x1 - x0;
        curDy = y1 - y0;
    }

    // Return true if the event is along the screen edge.
    public boolean isEdgeTouch(final MotionEvent event) {

        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        final float edgeSlop = this.edgeSlop;
        final float left = edgeSlop;
        final float right = dm.widthPixels - edgeSlop;
        final float top = left;
        final float bottom = dm.heightPixels - edgeSlop;

        final float x0 = event.getRawX();
        final float y0 = event.getRawY();
        // getX is relative to the view while getRawX is relative to the screen. Adding this offset
        // moves pointer 1 into screen coordinates, because the raw calls only cover pointer 0.
        final float dx = event.getRawX() - event.getX();

        float x1 = 0;
        if (1 < event.getPointerCount()) x1 = event.getX(1) + dx;
        final float dy = event.getRawY() - event.getY();

        float y1 = 0;
        if (1 < event.getPointerCount()) y1 = event.getY(1) + dy;

        final boolean v0 = x0 < left || y0 < top || right < x0 || bottom < y0;
        final boolean v1 = x1 < left || y1 < top || right < x1 || bottom < y1;
        // The expression reduces to v0 || v1: true when either pointer is outside the inner
        // rectangle.
        return v0 && v1 || v0 || v1;
    }
}
