// Stands in for the image-cropper library's crop overlay: draws the crop window over the picture and lets a finger
// move it or drag its corners.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropOverlayView extends View {
    public final Window l = new Window();
    boolean fixed;
    float ratio = 1;
    private final Paint paint = new Paint();
    private final float density;
    private int corner;
    private float lastX, lastY;

    public CropOverlayView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The crop window: edges a in view pixels; e, f the picture's shown size; i, j its size in its own pixels;
     *  k, l its pixels per view pixel. */
    public static final class Window {
        public final RectF a = new RectF();
        public float e, f, i, j, k = 1, l = 1;

        public RectF a() {
            return new RectF(a);
        }
    }

    /** The whole picture, or with a fixed ratio the largest centred window of that ratio. */
    void reset() {
        float w = l.e, h = l.f;
        if (fixed) {
            if (w > h * ratio) w = h * ratio;
            else h = w / ratio;
        }
        l.a.set((l.e - w) / 2, (l.f - h) / 2, (l.e + w) / 2, (l.f + h) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipOutRect(l.a);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, l.e, l.f, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(l.a, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        RectF r = l.a;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Corners 0-3: top-left, top-right, bottom-left, bottom-right; -1 moves the whole window.
            corner = -1;
            for (int n = 0; n < 4; n++) {
                if (Math.abs(x - (n % 2 == 0 ? r.left : r.right)) < 24 * density
                        && Math.abs(y - (n < 2 ? r.top : r.bottom)) < 24 * density) corner = n;
            }
            if (corner < 0 && !r.contains(x, y)) return false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (corner < 0) {
                r.offset(Math.max(-r.left, Math.min(l.e - r.right, x - lastX)),
                        Math.max(-r.top, Math.min(l.f - r.bottom, y - lastY)));
            } else {
                boolean left = corner % 2 == 0, top = corner < 2;
                float ax = left ? r.right : r.left, ay = top ? r.bottom : r.top;
                float roomX = left ? ax : l.e - ax, roomY = top ? ay : l.f - ay;
                float min = Math.min(32 * density, Math.min(roomX, roomY));
                float w = Math.max(min, Math.min(roomX, left ? ax - x : x - ax));
                float h = Math.max(min, Math.min(roomY, top ? ay - y : y - ay));
                if (fixed) {
                    h = Math.min(w / ratio, roomY);
                    w = h * ratio;
                }
                r.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
