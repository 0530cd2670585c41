/*
 * Lets the user trace a freehand outline over a bitmap while a magnified square of the panel
 * follows the finger. Each touch appends its point to the static points list until the outline
 * closes, either near its start or on lift after more than 12 points, and onDraw rebuilds a dashed
 * path from the whole list. onDraw sets drawn and onTouch clears it, so the panel is captured for
 * the magnifier at most once per frame drawn.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvirel.menweddingdress.R;

import java.util.ArrayList;

public final class CropView extends View implements View.OnTouchListener{
    /**
     * Shared by every CropView and read by isClosingPoint; each constructor call replaces it with
     * an empty list.
     */
    public static ArrayList<Point> points;
    /**
     * Taken from the first touch even when that point lay outside the picture and was not added to
     * points.
     */
    public Point firstPoint;
    public Point lastPoint;
    public boolean hasFirst;
    /**
     * Once false the outline is final for this view, and every touch only hides the magnifier.
     */
    public boolean pathOpen;
    public int imageWidth;
    public int imageHeight;
    public Paint strokePaint;
    public Bitmap bitmap;
    public Matrix matrix;
    public float zoom;
    public float touchX;
    public float touchY;

    public ImageView preview;
    public Bitmap snapshot;
    public Canvas snapshotCanvas;
    public boolean drawn;
    /**
     * Side of the magnifier square in pixels, set from the screen width in the constructor;
     * halfCrop centres it on the finger.
     */
    public int cropSize;
    public int halfCrop;
    public int screenHeight;
    public RelativeLayout container;
    public ScaleGestureDetector scaleGestureDetector;

    public boolean getBooleanValue() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public CropView(Context context, Bitmap bitmap, ImageView preview, RelativeLayout container) {
        super(context);

        this.pathOpen = true;
        this.zoom = 1.0f;
        this.firstPoint = null;
        this.hasFirst = false;
        this.lastPoint = null;
        this.matrix = new Matrix();
        this.cropSize = 300;
        this.halfCrop = (this.cropSize / 2);
        this.drawn = false;
        this.bitmap = bitmap;
        this.preview = preview;
        this.container = container;
        preview.setImageBitmap(bitmap);
        preview.setVisibility(View.INVISIBLE);
        Canvas canvas = new Canvas();
        this.imageWidth = this.bitmap.getWidth();
        this.imageHeight = this.bitmap.getHeight();
        System.out.println("img_width" + this.imageWidth + "img_height" + this.imageHeight + "");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Example: a screen 720 pixels wide gives a 200-pixel square and halfCrop 100; 1080 gives
        // 300 and 150.
        if (width < 500) {
            this.cropSize = 100;
            this.halfCrop = this.cropSize / 2;
        } else if (width < 800) {
            this.cropSize = 200;
            this.halfCrop = this.cropSize / 2;
        } else if (width < 1100) {
            this.cropSize = 300;
            this.halfCrop = this.cropSize / 2;
        } else {
            this.cropSize = 400;
            this.halfCrop = this.cropSize / 2;
        }
        setFocusable(true);
        setFocusableInTouchMode(true);

        // -1 is opaque white. Integer.MIN_VALUE read as ARGB is
        // half-transparent black, used for the shadow.
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setPathEffect(new DashPathEffect(new float[]{5.0f, 10.0f}, 3.0f));
        this.strokePaint.setStrokeWidth(5.0f);
        this.strokePaint.setColor(-1);
        setLayerType(View.LAYER_TYPE_SOFTWARE, this.strokePaint);
        this.strokePaint.setShadowLayer(5.5f, 6.0f, 6.0f, Integer.MIN_VALUE);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        setOnTouchListener(this);
        points = new ArrayList<Point>();
        this.hasFirst = false;
        this.scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        // RGB_565 has no alpha channel, so transparent parts of the panel come out opaque in the
        // snapshot.
        this.snapshot = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.RGB_565);
        this.snapshotCanvas = new Canvas(this.snapshot);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int i;
        canvas.scale(this.zoom, this.zoom);
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);

        Path path = new Path();
        boolean first = true;
        Point point;
        Point point2;

        // Uses every second point: index 0 starts the path, each later even index i with a partner
        // adds a curve with point i as control and i+1 as end, and an unpaired last index adds a
        // straight line. Example with five points: move to p0, curve via p2 to p3, line to p4; p1
        // is skipped and lastPoint becomes p4.
        for (i = 0; i < points.size(); i += 2) {

            if (first) {
                point = points.get(i);
                path.moveTo(point.x, point.y);
                first = false;
            } else if (i < points.size() - 1) {
                point = points.get(i);
                point2 = points.get(i + 1);
                path.quadTo(point.x, point.y, point2.x, point2.y);
            } else {
                point = points.get(i);
                this.lastPoint = point;
                path.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(path, this.strokePaint);
        this.drawn = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.scaleGestureDetector.onTouchEvent(event);
        Point point = new Point();
        point.x = (int) event.getX();
        point.y = (int) event.getY();
        this.preview.setVisibility(View.VISIBLE);
        // The magnifier corner is clamped on its own, while point keeps the raw coordinates for
        // the outline.
        this.touchX = event.getX();
        float y = event.getY();
        this.touchY = y;
        // A negative touchX is left alone here and then fails the test below, which hides the
        // magnifier.
        if (this.touchX >= this.imageWidth) {
            this.touchX = this.imageWidth;
        }
        if (y >= this.imageHeight) {
            this.touchY = this.imageHeight;
        }
        if (this.pathOpen) {
            int i;
            // A touch within 2 pixels of firstPoint closes the outline by appending firstPoint
            // instead of itself; other touches are kept only inside the picture, edges included.
            if (this.hasFirst) {
                if (isClosingPoint(this.firstPoint, point)) {
                    points.add(this.firstPoint);
                    this.pathOpen = false;
                } else if (point.x >= 0 && point.y >= 0 && point.x <= this.imageWidth && point.y <= this.imageHeight) {
                    points.add(point);
                }
            } else if (point.x >= 0 && point.y >= 0 && point.x <= this.imageWidth && point.y <= this.imageHeight) {
                points.add(point);
            }

            if (!this.hasFirst) {
                this.firstPoint = point;
                this.hasFirst = true;
            }

            Log.e("Hi  ==>", "Size: " + point.x + " " + point.y);
            if (this.drawn) {
                if (this.touchX > 0.0f && this.touchY >= 0.0f && this.touchX <= this.imageWidth && this.touchY <= this.imageHeight) {
                    // Example: picture 1000 wide, square 300, finger at x 950 gives 800, and 800
                    // plus 300 passes 1000, so the corner moves to 700 and the square covers 700
                    // to 1000.
                    this.touchX -= this.halfCrop;
                    this.touchY -= this.halfCrop;
                    if (this.touchX <= 0.0f) {
                        this.touchX = 0.0f;
                    }
                    if (this.touchY <= 0.0f) {
                        this.touchY = 0.0f;
                    }
                    // On a picture narrower or shorter than the square, the cut takes that side whole.
                    if (this.touchX + this.cropSize >= this.imageWidth) {
                        this.touchX = Math.max(0, this.imageWidth - this.cropSize);
                    }
                    if (this.touchY + this.cropSize >= this.imageHeight) {
                        this.touchY = Math.max(0, this.imageHeight - this.cropSize);
                    }
                    getRootView().findViewById(R.id.artboard_panel).draw(this.snapshotCanvas);
                    // Sizes are capped at the picture size so the cut fits inside the snapshot,
                    // which has the bitmap's dimensions.
                    this.preview.setImageBitmap(Bitmap.createBitmap(this.snapshot, (int) this.touchX, (int) this.touchY, Math.min(this.cropSize, this.imageWidth), Math.min(this.cropSize, this.imageHeight), this.matrix, true));
                    // Move the magnifier to the bottom when the touch is in its top-left area
                    if (this.touchX >= 0.0f && this.touchX <= this.cropSize && this.touchY <= this.cropSize) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
                        layoutParams.leftMargin = 1;
                        i = this.screenHeight - 130;
                        float half = this.halfCrop;
                        Resources resources = getResources();
                        // Example: screen 1920 high, halfCrop 150, density 3 gives 1920 minus 130
                        // minus 450, a top margin of 1340.
                        layoutParams.topMargin = (int) (i - (half * resources.getDisplayMetrics().density));
                        this.container.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
                        layoutParams.leftMargin = 1;
                        layoutParams.topMargin = 1;
                        this.container.setLayoutParams(layoutParams);
                    }
                } else {
                    this.preview.setVisibility(View.INVISIBLE);
                }
            }
            // Cleared so the next touch skips the magnifier until onDraw runs again after the
            // invalidate below.
            this.drawn = false;
        } else {
            this.preview.setVisibility(View.INVISIBLE);
        }
        invalidate();

        // A trace of 12 points or fewer stays open on lift, and the next touch continues it from
        // its last point.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.d("Action up*******~~~~~~~>>>>", "called");
            this.lastPoint = point;
            if (this.pathOpen && points.size() > 12 && !isClosingPoint(this.firstPoint, this.lastPoint)) {
                this.pathOpen = false;
                points.add(this.firstPoint);
            }

            this.preview.setVisibility(View.INVISIBLE);
        }

        // Makes the captured panel the base bitmap, so later draws paint it instead of the
        // original picture; bitmap and snapshot are then one object.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            getRootView().findViewById(R.id.artboard_panel).draw(this.snapshotCanvas);
            this.bitmap = this.snapshot;
        }
        return true;
    }

    /**
     * True when point2 differs from point by at most 2 on each axis and the list already holds at
     * least 10 points; from (100,100), a touch at (102,99) closes but (103,100) does not.
     */
    public static boolean isClosingPoint(Point point, Point point2) {
        return ((point.x - 3 < point2.x && point2.x < point.x + 3) && point2.y > point.y - 3 && point2.y < point.y + 3) && points.size() >= 10;
    }
}
