/*
 * Turns pinch gestures into zoom changes on one of several views or an activity, or into a new
 * crop rectangle on a crop overlay. The constructor overload chosen by the argument's static type
 * fixes mode. onScale switches on mode and casts target back to the matching type, so mode and
 * target must agree or the cast throws ClassCastException.
 */
package app.editor;

import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;

import com.lanvirel.menweddingdress.ImageEditActivity;
import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final KeyEvent.Callback target;
    // Selects how the gesture is applied to the target: 0-3 zoom, 4 resizes the crop window.
    public int mode;

    /**
     * General form: mode must name the case that matches the concrete class of target, because
     * onScale casts without checking.
     */
    public ScaleListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public ScaleListener(CropOverlayView view) {
        mode = 4;
        target = view;
    }

    public ScaleListener(ImageEditActivity activity) {
        mode = 3;
        target = activity;
    }

    public ScaleListener(EraseView erase) {
        mode = 2;
        target = erase;
    }

    public ScaleListener(CropView crop) {
        mode = 1;
        target = crop;
    }

    public ScaleListener(EraserView eraser) {
        mode = 0;
        target = eraser;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case 0: {
                // Multiplies the running zoom by this frame's scale factor and clamps it to
                // 0.4–4.0; for example 3.5 × 1.5 = 5.25 is stored as 4.0.
                EraserView target = (EraserView) this.target;
                float factor = detector.getScaleFactor();
                target.zoom = target.zoom * factor;
                target.zoom = Math.max(0.4f, Math.min(target.zoom, 4.0f));
                target.invalidate();
                // Returning true marks the event handled, so the next factor is measured from this
                // frame rather than accumulated, which is what the running multiplication needs.
                return true;
            }
            case 1: {
                CropView target = (CropView) this.target;
                float factor = detector.getScaleFactor();
                target.zoom = target.zoom * factor;
                // Same scheme with the wider range 0.1–5.0, so a zoom of 0.12 shrunk by 0.5
                // becomes 0.1.
                target.zoom = Math.max(0.1f, Math.min(target.zoom, 5.0f));
                target.invalidate();
                return true;
            }
            case 2: {
                EraseView target = (EraseView) this.target;
                float factor = detector.getScaleFactor();
                target.zoom = target.zoom * factor;
                target.zoom = Math.max(0.1f, Math.min(target.zoom, 5.0f));
                target.invalidate();
                return true;
            }
            case 3: {
                ImageEditActivity target = (ImageEditActivity) this.target;
                float factor = detector.getScaleFactor();
                // The activity's scale accumulates the same way and is held within 0.1–5.0.
                target.scale = target.scale * factor;
                target.scale = Math.max(0.1f, Math.min(target.scale, 5.0f));
                return true;
            } default: {
                CropOverlayView target = (CropOverlayView) this.target;
                RectF rect = target.l.a();
                float center_x = detector.getFocusX();
                float center_y = detector.getFocusY();
                // Half spans centre a rectangle on the focus point; focus (200, 300) with spans
                // 100 and 60 yields (150, 270, 250, 330).
                float span_y = detector.getCurrentSpanY() / 2;
                float span_x = detector.getCurrentSpanX() / 2;

                float pointY1 = center_y - span_y;
                float pointX1 = center_x - span_x;
                float pointX2 = center_x + span_x;
                float pointY2 = center_y + span_y;

                // Only apply the new crop rectangle if it stays within the allowed bounds.
                if (pointX1 < pointX2 && pointY1 <= pointY2 && pointX1 >= 0 && pointX2 <= Math.min(target.l.e, target.l.i / target.l.k) && pointY1 >= 0 && pointY2 <= Math.min(target.l.f, target.l.j / target.l.l)) {
                    rect.set(pointX1, pointY1, pointX2, pointY2);
                    target.l.a.set(rect);
                    target.invalidate();
                }
                // A rejected rectangle leaves the previous one in place, yet true is still
                // returned, so the detector does not carry the movement over to the next event.
                return true;
            }
        }
    }
}
