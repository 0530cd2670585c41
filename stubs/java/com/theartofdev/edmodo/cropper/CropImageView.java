// Stands in for the image-cropper library's CropImageView: shows a bitmap under a crop window (CropOverlayView)
// and gives back the pixels inside the window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {
    private final CropOverlayView overlay;
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        overlay = new CropOverlayView(context);
        addView(overlay);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
        fit();
    }

    /** Sets the window's aspect ratio to x:y and fixes it. */
    public void f(int x, int y) {
        overlay.ratio = (float) x / y;
        setFixedAspectRatio(true);
    }

    public void setFixedAspectRatio(boolean fixed) {
        overlay.fixed = fixed;
        overlay.reset();
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        fit();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        CropOverlayView.Window l = overlay.l;
        RectF r = l.a();
        int x = Math.max(0, Math.round(r.left * l.k)), y = Math.max(0, Math.round(r.top * l.l));
        int w = Math.min(bitmap.getWidth() - x, Math.round(r.width() * l.k));
        int h = Math.min(bitmap.getHeight() - y, Math.round(r.height() * l.l));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }

    /** Scales the picture to fit the view (its own size until laid out) and resets the window over it. */
    private void fit() {
        if (bitmap == null) return;
        CropOverlayView.Window l = overlay.l;
        l.i = bitmap.getWidth();
        l.j = bitmap.getHeight();
        float scale = getWidth() == 0 || getHeight() == 0 ? 1 : Math.min(getWidth() / l.i, getHeight() / l.j);
        l.e = l.i * scale;
        l.f = l.j * scale;
        l.k = l.l = 1 / scale;
        overlay.reset();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.save();
        canvas.scale(1 / overlay.l.k, 1 / overlay.l.l);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }
}
