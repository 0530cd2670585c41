/*
 * Erases or restores parts of a picture by touch: workBitmap is drawn over backgroundBitmap, and
 * canvas writes into workBitmap. Each touch first reapplies the paint setup for mode through
 * setMode, then maps the finger into bitmap coordinates using the clipBounds saved by the last
 * onDraw. It then acts on whichever static Eraser1 flag is set: brushPanelOpen or smoothPanelOpen
 * draws a smoothed stroke, sizePanelOpen erases the pixels near the tapped color, and
 * eraseModeActive pans the picture. A finished stroke or color erase starts an UndoStepTask on
 * this view, and onTouch ignores input until onDraw has run once.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.lanvirel.menweddingdress.Eraser1;
import editor.UndoStepTask;

import java.util.ArrayList;

public final class EraserView extends View implements View.OnTouchListener {
    public float lastTouchX;
    public float lastTouchY;
    public int bitmapHeight;
    public int bitmapWidth;
    public Paint strokePaint;
    public Path strokePath;
    public int strokePx;
    public Bitmap backgroundBitmap;
    public Bitmap filteredBitmap;
    public Paint backgroundPaint;
    public Canvas canvas;
    public Paint cursorPaint;
    public Paint layerPaint;
    /**
     * The visible part of the bitmap in its own coordinates, read in onDraw after the zoom and pan
     * are applied. onTouch adds its left and top to each finger position and returns false while
     * it is still null.
     */
    public Rect clipBounds;
    public Bitmap workBitmap;
    public Paint crosshairPaint;
    public Paint pathPaint;
    public int[] pixels;
    public int prevX;
    public int prevY;
    /**
     * The working point is the finger position in bitmap coordinates, moved up by offsetY; strokes
     * and color picks use this point, not touchX and touchY.
     */
    public int pointX;
    public int pointY;

    public int scaledHeight;

    public int scaledWidth;
    public int touchX;

    public int touchY;

    public Paint brushOutlinePaint;

    public float brushRadius;

    /**
     * Saved by onDraw for the pan limits; both are 0 until the first draw.
     */
    public int viewWidth;

    public int viewHeight;
    public int mode;
    public int smoothness;
    /**
     * Per-channel tolerance for the color pick, applied as plus and minus around the tapped red,
     * green and blue.
     */
    public int threshold;

    /**
     * Static, so one list is shared by every EraserView instance.
     */
    public static final ArrayList undoHistory = new ArrayList();

    public static final ArrayList redoHistory = new ArrayList();

    public int offsetY;
    public int offsetYRaw;
    public int strokeWidth;
    /**
     * Divides the stroke width, brush radius, blur radius and touch positions, so it needs a
     * nonzero value before drawing or touch.
     */
    public float zoom;
    public float panX;
    public float panY;

    /**
     * With true, the shown options follow the mode in the order auto, erase, restore; with none of
     * them set it returns and leaves every view as it was. Only erase mode keeps smoothPanel
     * visible.
     */
    public static void setButtonsVisible(boolean z) {
        if (z) {
            if (Eraser1.sizePanelOpen) {
                Eraser1.sizePanel.setVisibility(View.VISIBLE);
                Eraser1.brushPanel.setVisibility(View.VISIBLE);
            } else if (Eraser1.brushPanelOpen) {
                Eraser1.sizePanel.setVisibility(View.INVISIBLE);
                Eraser1.brushPanel.setVisibility(View.VISIBLE);
                Eraser1.smoothPanel.setVisibility(View.VISIBLE);
                return;
            } else if (!Eraser1.smoothPanelOpen) {
                return;
            } else {
                Eraser1.sizePanel.setVisibility(View.INVISIBLE);
                Eraser1.brushPanel.setVisibility(View.VISIBLE);
            }
        } else {
            Eraser1.sizePanel.setVisibility(View.INVISIBLE);
            Eraser1.brushPanel.setVisibility(View.INVISIBLE);
        }
        Eraser1.smoothPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the three cursor colors to the sets onTouch uses. With x it gives the brush look, a
     * blue cursor with a red outline; otherwise disabled gives the color picker's red outline and
     * crosshair, and with neither all three are transparent.
     */
    public final void setCursorColors(boolean x, boolean disabled) {
        Paint crosshair = this.crosshairPaint;
        Paint outline = this.brushOutlinePaint;
        Paint cursor = this.cursorPaint;
        if (x) {
            cursor.setColor(Color.BLUE);
            outline.setColor(Color.RED);
            crosshair.setColor(Color.TRANSPARENT);
        } else {
            cursor.setColor(Color.TRANSPARENT);
            if (disabled) {
                outline.setColor(Color.RED);
                crosshair.setColor(Color.RED);
            } else {
                outline.setColor(Color.TRANSPARENT);
                crosshair.setColor(Color.TRANSPARENT);
            }
        }
        invalidate();
    }

    /**
     * Rebuilds workBitmap as a new ARGB_8888 bitmap copied from filteredBitmap and points canvas
     * at it, so later strokes land in the new bitmap rather than the old one.
     */
    public final void resetEditBitmap() {
        Bitmap workBitmap = this.filteredBitmap;
        this.workBitmap =  Bitmap.createBitmap(workBitmap.getWidth(), this.filteredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.canvas.setBitmap(this.workBitmap);
        this.canvas.drawBitmap(this.filteredBitmap, 0.0f, 0.0f, this.strokePaint);
        invalidate();
    }

    /**
     * Replaces strokePaint with a fresh round-cap, round-join stroke paint of width strokePx. This
     * drops the xfermode, mask filter and shader that setMode gave the old paint; the setMode call
     * at the start of the next onTouch restores them.
     */
    public final void initStrokePaint() {
        Paint paint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = paint;
        paint.setAlpha(0);
        // setColor also sets alpha, so this returns the paint to fully opaque white after the
        // setAlpha(0) above.
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStrokeWidth(this.strokePx);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setAntiAlias(true);
    }

    /**
     * Copies workBitmap through the pixels array into a new ARGB_8888 bitmap, leaving workBitmap
     * itself untouched. As a side effect it refreshes bitmapWidth, bitmapHeight and pixels; the
     * buffer holds width times height ints, so 1000 by 800 needs 800,000.
     */
    public Bitmap getBitmap() {
        this.bitmapWidth = this.workBitmap.getWidth();
        int bitmapHeight = this.workBitmap.getHeight();
        this.bitmapHeight = bitmapHeight;
        int[] buffer = new int[this.bitmapWidth * bitmapHeight];
        this.pixels = buffer;
        this.workBitmap.getPixels(buffer, 0, this.bitmapWidth, 0, 0, this.bitmapWidth, this.bitmapHeight);
        return Bitmap.createBitmap(this.pixels, this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
    }

    // Makes every pixel whose color lies inside the given channel ranges transparent.
    public final Bitmap eraseColorRange(Bitmap original, int r1, int r2, int g1, int g2, int b1, int b2) {
        int width = original.getWidth();
        int height = original.getHeight();
        int[] pixels = new int[width * height];
        original.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int index = (i * width) + j;
                // Bounds are inclusive and may lie outside 0 to 255, which only widens the match:
                // red 10 with a tolerance of 20 gives -10 to 30, matching 0 to 30. Alpha is not
                // checked, and a matched pixel becomes 0, which is fully transparent.
                if (Color.red(pixels[index]) >= r1 && Color.red(pixels[index]) <= r2 && Color.green(pixels[index]) >= g1 && Color.green(pixels[index]) <= g2 && Color.blue(pixels[index]) >= b1 && Color.blue(pixels[index]) <= b2) {
                    pixels[index] = 0;
                }
            }
        }
        Bitmap filterBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        new UndoStepTask(this).execute();
        return filterBitmap;
    }

    /**
     * Scales around the center of the bitmap's scaled size, then translates by the pan, so panX
     * and panY are in bitmap units. It draws the background, the working layer and the live stroke
     * path, then the cursor marks on top; for example, zoom 2 on a 600-wide scaled bitmap scales
     * about x 300.
     */
    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        this.scaledWidth = this.workBitmap.getScaledWidth(canvas);
        this.scaledHeight = this.workBitmap.getScaledHeight(canvas);
        float scale = this.zoom;
        canvas.scale(scale, scale, scaledWidth / 2, scaledHeight / 2);

        canvas.translate(this.panX, this.panY);

        canvas.drawBitmap(this.backgroundBitmap, 0.0f, 0.0f, this.backgroundPaint);
        canvas.drawBitmap(this.workBitmap, 0.0f, 0.0f, this.layerPaint);
        this.clipBounds = canvas.getClipBounds();
        // Shows the stroke in progress with strokePaint before it is written into workBitmap on
        // ACTION_UP.
        canvas.drawPath(this.strokePath, this.strokePaint);
        if (Eraser1.sizePanelOpen) {
            // Crosshair with a center gap, inside a circle of the brush size.
            this.cursorPaint.setColor(0);
            // The transparent cursorPaint hides the filled cursor circle drawn below, leaving only
            // the crosshair. For example, strokePx 40 at point (100, 100) gives arms from 80 to 98
            // and from 102 to 120 on each axis, a 4-pixel gap, and a circle of radius 20.
            int x = this.pointX;
            float startX = x - (this.strokePx / 2);
            int y = this.pointY;
            Paint paint = this.crosshairPaint;
            canvas.drawLine(startX, y, x - 2, y, paint);
            canvas.drawLine(this.pointX + 2, this.pointY, (this.strokePx / 2) + this.pointX, this.pointY, paint);
            canvas.drawLine(this.pointX, this.pointY - (this.strokePx / 2), this.pointX, this.pointY - 2, paint);
            canvas.drawLine(this.pointX, this.pointY + 2, this.pointX, (this.strokePx / 2) + this.pointY, paint);
            canvas.drawCircle(this.pointX, this.pointY, this.strokePx / 2, paint);
        }
        // Red outline at the real finger position; the cursor circle after it marks the working
        // point, offsetY above the finger.
        canvas.drawCircle(this.touchX, this.touchY, this.brushRadius, this.brushOutlinePaint);
        canvas.drawCircle(this.pointX, this.pointY, this.strokePx / 2, this.cursorPaint);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
    }

    public ScaleGestureDetector scaleDetector;

    /**
     * Returns true for every event it handles; only the brush branch returns false, for actions
     * other than down, up and move. Brush size values are recomputed from strokeWidth and zoom on
     * each event, so a zoom change takes effect at the next touch.
     */
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Needed on every event because initStrokePaint replaces strokePaint after each stroke,
        // losing its mode setup.
        setMode(this.mode);
        if (this.clipBounds == null) {
            return false;
        }
        // Example: zoom 2, finger x 300 and clip left 50 give touchX 300 / 2 + 50 = 200.
        this.touchX = (int) ((motionEvent.getX() / this.zoom) + this.clipBounds.left);
        this.touchY = (int) ((motionEvent.getY() / this.zoom) + this.clipBounds.top);
        this.pointX = this.touchX;
        this.pointY = this.touchY - this.offsetY;

        // Dividing by zoom keeps the on-screen sizes fixed: strokeWidth 60 at zoom 1.5 gives
        // strokePx 40, and the outline keeps a radius of 10 screen pixels.
        this.brushRadius = 10.0f / this.zoom;
        this.strokePx = (int) (this.strokeWidth / this.zoom);
        this.strokePaint.setStrokeWidth(this.strokePx);
        invalidate();
        // The working point is shifted vertically from the finger by a zoom-scaled offset.
        this.offsetY = (int) (this.offsetYRaw / this.zoom);
        // Recomputed with the new offsetY. For example, offsetYRaw 200 at zoom 2 gives offsetY 100
        // bitmap pixels, which is still 200 screen pixels above the finger.
        this.pointY = this.touchY - this.offsetY;
        invalidate();

        // The stroke is built in strokePath and written into workBitmap with strokePaint only on
        // ACTION_UP. Down and move draw it with pathPaint, which setMode makes fully transparent
        // in modes 0 and 1.
        if (Eraser1.brushPanelOpen || Eraser1.smoothPanelOpen) {
            this.strokePaint.setStrokeWidth(this.strokePx);
            this.cursorPaint.setColor(Color.BLUE);
            this.brushOutlinePaint.setColor(Color.RED);
            this.crosshairPaint.setColor(Color.TRANSPARENT);
            // getAction is not masked, so a second finger's pointer events match none of the cases
            // below and return false.
            int action = motionEvent.getAction();
            Paint pathPaint = this.pathPaint;
            Path path = this.strokePath;
            // Actions 0, 1 and 2 are down, up and move. A cancel drops the stroke and shows the
            // buttons again; any other action returns false before the stroke is finished.
            if (action == MotionEvent.ACTION_DOWN) {
                setButtonsVisible(false);
                path.reset();
                path.moveTo(this.pointX, this.pointY);
                this.prevX = this.pointX;
                this.prevY = this.pointY;
                this.canvas.drawPath(path, pathPaint);
            } else if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_CANCEL) {
                        setButtonsVisible(true);
                        path.reset();
                        invalidate();
                    }
                    return false;
                }
                // Segments are added only after a move of 4 bitmap pixels on either axis. For
                // example, prev (100, 100) to point (106, 102) adds a curve with control point
                // (100, 100) ending at the integer midpoint (103, 101), which smooths the line.
                float dx = Math.abs(this.pointX - this.prevX);
                float dy = Math.abs(this.pointY - this.prevY);
                if (dx >= 4.0f || dy >= 4.0f) {
                    path.quadTo(this.prevX, this.prevY, (this.pointX + this.prevX) / 2, (this.pointY + this.prevY) / 2);
                    this.prevX = this.pointX;
                    this.prevY = this.pointY;
                    this.canvas.drawPath(path, pathPaint);
                }
            } else {
                setButtonsVisible(true);
                // Ends the path at the last point, then draws it into workBitmap with strokePaint:
                // in mode 0 its CLEAR xfermode erases, and in mode 1 its background shader paints
                // the original back.
                path.lineTo(this.pointX, this.pointY);
                this.canvas.drawPath(path, this.strokePaint);
                initStrokePaint();
                path.reset();
                new UndoStepTask(this).execute();
            }
            invalidate();
        } else if (Eraser1.sizePanelOpen) {
            // Color-pick branch: it shows a red outline and crosshair, and only ACTION_UP changes
            // the bitmap.
            this.cursorPaint.setColor(0);
            this.brushOutlinePaint.setColor(Color.RED);
            this.crosshairPaint.setColor(Color.RED);
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                setButtonsVisible(false);
                invalidate();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // A point outside the bitmap makes getPixel throw; the catch below only shows the
                // buttons again, so such a tap changes nothing else.
                if (this.pointY > this.workBitmap.getHeight()) {
                    System.out.println("     ");
                }
                try {
                    int pixel = this.workBitmap.getPixel(this.pointX, this.pointY);
                    int red = Color.red(pixel);
                    int green = Color.green(pixel);
                    int blue = Color.blue(pixel);
                    System.out.println("### r g b " + red + " " + green + " " + blue);
                    // Example: pixel (120, 200, 80) with threshold 15 erases reds 105 to 135,
                    // greens 185 to 215 and blues 65 to 95.
                    int tolerance = this.threshold;
                    int redMin = red - tolerance;
                    int redMax = red + tolerance;
                    int greenMin = green - tolerance;
                    int greenMax = green + tolerance;
                    int blueMin = blue - tolerance;
                    int blueMax = blue + tolerance;

                    // A black pick, which includes the value 0 left by an erased pixel, erases
                    // nothing and only shows the buttons.
                    if (red == 0 && green == 0 && blue == 0) {
                        setButtonsVisible(true);
                    } else {
                        Bitmap filteredBitmap = eraseColorRange(this.workBitmap, redMin, redMax, greenMin, greenMax, blueMin, blueMax);
                        this.filteredBitmap = filteredBitmap;
                        // Cleared so that the copy resetEditBitmap draws through strokePaint is
                        // not wiped by the CLEAR xfermode of mode 0.
                        this.strokePaint.setXfermode(null);
                        this.strokePaint.setMaskFilter(null);
                        resetEditBitmap();
                        this.layerPaint.setAlpha(255);
                        this.canvas.drawBitmap(this.workBitmap, 0.0f, 0.0f, this.layerPaint);
                        invalidate();
                        setButtonsVisible(true);
                    }
                } catch (Exception e) {
                    setButtonsVisible(true);
                }
            }

        } else if (Eraser1.eraseModeActive) {
            // Pan branch: scaleDetector sees every event first, and the action is masked so that
            // second-finger events match none of these cases.
            this.scaleDetector.onTouchEvent(motionEvent);
            int maskedAction = motionEvent.getAction() & MotionEvent.ACTION_MASK;
            if (maskedAction == MotionEvent.ACTION_DOWN) {
                float x = (motionEvent.getX() - 0.0f) / this.zoom;
                float y = (motionEvent.getY() - 0.0f) / this.zoom;
                this.lastTouchX = x;
                this.lastTouchY = y;
            } else if (maskedAction == MotionEvent.ACTION_UP) {
                motionEvent.getX();
                motionEvent.getY();
                this.lastTouchX = 0.0f;
                this.lastTouchY = 0.0f;
                invalidate();
            } else if (maskedAction == MotionEvent.ACTION_MOVE) {
                float x = (motionEvent.getX() - 0.0f) / this.zoom;
                float y = (motionEvent.getY() - 0.0f) / this.zoom;
                // No pan happens while a pinch is in progress, but the last position is still
                // updated below, so the image does not jump when the pinch ends.
                if (!this.scaleDetector.isInProgress()) {
                    float deltaX = x - this.lastTouchX;
                    float deltaY = y - this.lastTouchY;
                    // Example: scaledWidth 800 and viewWidth 1080 keep panX between -400 and 540.
                    // The upper limit of panY drops from 55% to 35% of viewHeight when zoom is
                    // above 2.2.
                    this.panX += deltaX;
                    this.panY += deltaY;
                    // Keep the panned image partly on screen.
                    if (this.panX <= ((-this.scaledWidth) * 0.5d)) {
                        this.panX = -(float) (this.scaledWidth * 0.5d);
                    }
                    if (this.panY <= ((-this.scaledHeight) * 0.5d)) {
                        this.panY = -(float) (this.scaledHeight * 0.5d);
                    }
                    if (this.panX >= viewWidth * 0.5d) {
                        this.panX = (float) (viewWidth * 0.5d);
                    }
                    if (this.zoom > 2.2d) {
                        if (this.panY >= viewHeight * 0.35d) {
                            this.panY = (float) (viewHeight * 0.35d);
                        }
                    } else if (this.panY >= viewHeight * 0.55d) {
                        this.panY = (float) (viewHeight * 0.55d);
                    }
                    invalidate();
                }
                this.lastTouchX = x;
                this.lastTouchY = y;
            }
        }

        invalidate();
        return true;
    }

    /**
     * Sets nothing itself: onDraw, onTouch and setMode read the paints, bitmaps, canvas,
     * scaleDetector and zoom, so these must be assigned before the view is drawn or touched.
     */
    public EraserView(Context context) {
        super(context);
    }

    /**
     * Mode 0 erases: the background is hidden, and strokePaint clears pixels through a CLEAR
     * xfermode with a blur of smoothness / zoom, so 20 at zoom 2 gives 10. Mode 1 restores: the
     * background shows at alpha 100 as a guide, and strokePaint paints it back through a
     * BitmapShader. Mode 2 only hides the background; any other value stores the mode and returns
     * without redrawing.
     */
    public void setMode(int i) {
        this.mode = i;
        Paint paint = this.backgroundPaint;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return;
                }
                paint.setAlpha(0);
                return;
            }
            paint.setAlpha(100);
            this.strokePaint.setXfermode(null);
            this.strokePaint.setMaskFilter(null);
            this.pathPaint.setAlpha(0);
            this.strokePaint.setColor(Color.WHITE);
            this.strokePaint.setShader(new BitmapShader(this.backgroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setAlpha(0);
            this.strokePaint.setColor(Color.WHITE);
            this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.strokePaint.setMaskFilter(new BlurMaskFilter(this.smoothness / this.zoom, BlurMaskFilter.Blur.NORMAL));
            this.pathPaint.setAlpha(0);
            this.pathPaint.setColor(0);
        }
        invalidate();
    }

    /**
     * Stores the on-screen width and derives strokePx by truncating division, so 50 at zoom 3
     * gives 16.
     */
    public void setPaintStrokeWidth(int i) {
        this.strokeWidth = i;
        this.brushRadius = 10.0f / this.zoom;
        this.strokePx = (int) (i / this.zoom);
        this.strokePaint.setStrokeWidth(this.strokePx);
        invalidate();
        this.strokePaint.setStrokeWidth(this.strokePx);
        invalidate();
    }

    /**
     * Replaces strokePaint's blur at once, also outside mode 0; in mode 1 the setMode call of the
     * next touch removes it again.
     */
    public void setSmoothness(int i) {
        this.smoothness = i;
        this.strokePaint.setMaskFilter(new BlurMaskFilter(this.smoothness / this.zoom, BlurMaskFilter.Blur.NORMAL));
        invalidate();
    }

    /**
     * The new tolerance applies at the next color pick; nothing is recomputed now.
     */
    public void sethresoldSize(int i) {
        this.threshold = i;
        invalidate();
    }

}
