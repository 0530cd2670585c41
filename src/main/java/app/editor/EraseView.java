/*
 * Lets the user mark an area of a bitmap by tracing an outline, drawn dashed and shaded with
 * redPaint, while a magnified square of the panel follows the finger. Touches append points to the
 * static points list until the outline closes, either near its start or on lift after more than 12
 * points, and onDraw rebuilds the path from the list. onDraw sets drawn and onTouch clears it, so
 * the panel is captured for the magnifier at most once per frame.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

public final class EraseView extends View implements View.OnTouchListener{
    /**
     * Shared by every EraseView and read by isClosingPoint, separate from CropView's list; each
     * constructor call starts it empty.
     */
    public static ArrayList<Point> points;
    /**
     * The first touch is added when it lies within the right and bottom edges, even with negative
     * coordinates, and becomes firstPoint either way.
     */
    public Point firstPoint;
    public Point lastPoint;
    public boolean hasFirst;
    public boolean pathOpen;
    public int imageWidth;
    public int imageHeight;
    /**
     * Keeps the default fill style, so it shades the area inside the outline drawn by strokePaint.
     */
    public Paint redPaint;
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
     * Side of the magnifier square in pixels, picked from the screen width; the 300 set first is
     * always replaced.
     */
    public int cropSize;
    public int halfCrop;
    public int screenHeight;
    public RelativeLayout container;
    public ScaleGestureDetector mScaleDetector;

    @SuppressLint("ClickableViewAccessibility")
    public EraseView(Context context, Bitmap bitmap, ImageView preview,RelativeLayout container) {
        super(context);
        zoom=1.0f;

        matrix=new Matrix();
        cropSize=300;
        halfCrop=(cropSize/2);
        drawn=false;
        pathOpen=true;
        this.firstPoint=null;
        hasFirst=false;
        this.lastPoint=null;

        this.bitmap=bitmap;
        this.preview = preview;
        this.container = container;
        preview.setImageBitmap(bitmap);
        preview.setVisibility(View.INVISIBLE);
        Canvas cv=new Canvas();
        this.redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.redPaint.setColor(Color.parseColor("#50ff0000"));
        imageWidth=this.bitmap.getWidth();
        imageHeight=this.bitmap.getHeight();
        System.out.println("img_width"+ this.imageWidth +"img_height" + this.imageHeight +"");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: 480 pixels wide gives a 100-pixel square and halfCrop 50; 1440 gives 400 and
        // 200.
        if (screenWidth < 500) {
            cropSize = 100;
            halfCrop = (cropSize / 2);
        } else if (screenWidth < 800) {
            cropSize = 200;
            halfCrop = (cropSize / 2);
        } else if (screenWidth < 1100) {
            cropSize = 300;
            halfCrop = (cropSize / 2);
        } else {
            cropSize = 400;
            halfCrop = (cropSize / 2);
        }


        setFocusable(true);
        setFocusableInTouchMode(true);

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);

        this.strokePaint.setPathEffect(new DashPathEffect(new float[]{5.0f, 10.0f}, 3.0f));
        this.strokePaint.setStrokeWidth(5.0f);
        this.strokePaint.setColor(-1);

        setLayerType(View.LAYER_TYPE_SOFTWARE, this.strokePaint);
        this.strokePaint.setShadowLayer(5.5f, 6.0f, 6.0f, Integer.MIN_VALUE);

        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(bitmap.getWidth(),bitmap.getHeight());
        setOnTouchListener(this);
        points = new ArrayList<Point>();
        hasFirst = false;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));

        // Offscreen copy of the artboard panel, sized like the bitmap; RGB_565 has no alpha, so
        // transparent areas come out opaque.
        snapshot = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        snapshotCanvas = new Canvas(snapshot);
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
        // Every second point is used: index 0 starts the path, each later even index with a
        // partner adds a curve to that partner, and an unpaired last index adds a line. Example
        // with three points: move to p0, line to p2, lastPoint p2; with six: p0, curve via p2 to
        // p3, curve via p4 to p5.
        for (i = 0; i < points.size(); i += 2) {
            if (first) {
                point = (Point) points.get(i);
                path.moveTo((float) point.x, (float) point.y);
                first = false;
            } else if (i < points.size() - 1) {
                point = (Point) points.get(i);
                point2 = (Point) points.get(i + 1);
                path.quadTo((float) point.x, (float) point.y, (float) point2.x, (float) point2.y);
            } else {
                point = (Point) points.get(i);
                this.lastPoint = point;
                path.lineTo((float) point.x, (float) point.y);
            }
        }
        canvas.drawPath(path, this.strokePaint);
        // A Path fill treats an open outline as closed, so the shading shows while the trace is
        // still open.
        canvas.drawPath(path, this.redPaint);
        this.drawn = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        Point p = new Point();
        p.x = (int) event.getX();
        p.y = (int) event.getY();
        preview.setVisibility(View.VISIBLE);
        touchX = event.getX();
        touchY = event.getY();
        // Unlike CropView, a negative touch becomes 1, which passes the touchX > 0 test below, so
        // the magnifier keeps showing at that edge.
        if (touchX < 0)
            touchX = 1;
        if (touchY < 0)
            touchY = 1;
        if (touchX >= imageWidth)
            touchX = imageWidth;
        if (touchY >= imageHeight)
            touchY = imageHeight;
        if(pathOpen==true){
            if(hasFirst) {
                // A touch within 2 pixels of firstPoint closes the outline by appending firstPoint
                // instead of itself.
                if (isClosingPoint(firstPoint, p)) {
                    points.add(firstPoint);
                    pathOpen = false;
                }
                else {
                    if (p.x >= 0 && p.y >= 0 && p.x <= imageWidth && p.y <= imageHeight)
                        points.add(p);
                }
            }
            else {
                if (p.x <= imageWidth && p.y <= imageHeight)
                    points.add(p);
            }
            if (!hasFirst) {
                firstPoint = p;
                hasFirst = true;
            }
            Log.e("Hi  ==>", "Size: " + p.x + " " + p.y);

            // Only when onDraw has run since the previous touch. Example on a large picture:
            // halfCrop 100, finger at (120, 90) gives a corner of (20, -10), then (20, 0); both
            // lie within the 200-pixel square, so the magnifier moves to the bottom.
            if (drawn) {
                if (touchX > 0 && touchY >= 0 && touchX <= (imageWidth) && touchY <= (imageHeight)) {
                    touchX = touchX - halfCrop;
                    touchY = touchY - halfCrop;
                    if (touchX <= 0)
                        touchX = 0;
                    if (touchY <= 0)
                        touchY = 0;

                    // On a picture narrower or shorter than the square, the cut takes that side whole.
                    if (touchX + cropSize >= imageWidth)
                        touchX = Math.max(0, imageWidth - cropSize);
                    if (touchY + cropSize >= imageHeight)
                        touchY = Math.max(0, imageHeight - cropSize);

                    View v = getRootView().findViewById(R.id.artboard_panel);
                    v.draw(snapshotCanvas);
                    // Sizes are capped at the picture size so the cut fits inside the snapshot.
                    preview.setImageBitmap(Bitmap.createBitmap(snapshot, (int) touchX, (int) touchY, Math.min(cropSize, imageWidth), Math.min(cropSize, imageHeight), matrix, true));

                    // Move the magnifier to the bottom when the touch is in its top-left area
                    if (touchX >= 0 && touchX <= cropSize && touchY <= cropSize) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
                        params.leftMargin = 1;
                        // Example: screen 1280 high, halfCrop 100, density 2 gives 1280 minus 130
                        // minus 200, a top margin of 950.
                        params.topMargin = (int) ((screenHeight - 130) - (halfCrop * getResources().getDisplayMetrics().density));
                        container.setLayoutParams(params);
                    } else {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
                        params.leftMargin = 1;
                        params.topMargin = 1;
                        container.setLayoutParams(params);
                    }
                } else
                    preview.setVisibility(View.INVISIBLE);
            }
            // Cleared so the magnifier waits for the next onDraw after the invalidate below.
            drawn = false;
        }
        else
        {
            preview.setVisibility(View.INVISIBLE);
        }
        invalidate();

        // Closes on lift only with more than 12 points; a shorter trace stays open and the next
        // touch continues it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.d("Action up*******~~~~~~~>>>>","called");
            lastPoint=p;
            if(pathOpen && points.size()>12 && !isClosingPoint(firstPoint, lastPoint)){
                pathOpen=false;
                points.add(firstPoint);        }
            preview.setVisibility(View.INVISIBLE);
        }

        // The captured panel becomes the base bitmap for later draws; bitmap and snapshot are then
        // one object, so each later capture draws onto it.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            View v= getRootView().findViewById(R.id.artboard_panel);
            v.draw(snapshotCanvas);
            this.bitmap=snapshot;
        }
        return true;
    }

    /**
     * The bounds are exclusive, so each coordinate may differ by at most 2; from (100,100), a
     * touch at (98,102) closes once the list holds 10 points, while (97,100) never does.
     */
    public static boolean isClosingPoint(Point p, Point lastPathPoint) {
        int lbx = p.x - 3;
        int ubx = p.x + 3;
        int lby = p.y - 3;
        int uby = p.y + 3;

        if (lbx < lastPathPoint.x && lastPathPoint.x < ubx) {
            if (lby < lastPathPoint.y && lastPathPoint.y < uby) {
                if (points.size() >= 10) {
                    return true;
                }
            }
        }
        return false;
    }
}
