/*
 * Carries out the timed steps of cropping on CropActivity. CropClickListener posts step 0. Step 0
 * always queues step 1 600 ms later on a new Handler. Any other step reposts activity.cropRunnable
 * on timerHandler after delayMs, which keeps a repeating hint animation going. The steps share
 * state through the static CropView.points list and the activity's src, tempBitmap1, tempBitmap2,
 * view_counter and isCropping fields.
 */
package app.editor;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.lanvirel.menweddingdress.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Runs one crop step chosen by step. 0 masks the source image to the drawn outline and shows the
 * trimmed result. 1 saves a screenshot to temp_img.png and clears the preview. Any other value
 * fades a view and reschedules cropRunnable.
 */
public final class CropRunnable implements Runnable
{
    /**
     * Only 0 and 1 have dedicated branches. Every other value takes the default branch.
     */
    public final int step;
    public final CropActivity activity;

    public CropRunnable(CropActivity activity, int step)
    {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (step)
        {
        case 1:
            // The capture is kept in tempBitmap2 as well as written out. PNG is lossless, so the
            // quality argument 100 has no effect on the output.
            activity.tempBitmap2 = activity.captureScreenshot();
            ContextWrapper contextwrapper = new ContextWrapper(activity.getApplicationContext());
            // getDir creates this private app directory if it does not exist yet.
            File file = contextwrapper.getDir("Men Wedding Dress", Context.MODE_PRIVATE);
            File imageFile = new File(file, "temp_img.png");
            java.io.FileOutputStream fileoutputstream = null;
            try
            {
                fileoutputstream = new FileOutputStream(imageFile);
                activity.tempBitmap2.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                try
                {
                    fileoutputstream.close();
                }
                catch (IOException ioexception)
                {
                    ioexception.printStackTrace();
                }
            }
            file.getAbsolutePath();
            activity.previewImage.setImageBitmap(null);
            // Re-enables the apply button that CropClickListener case 2 disabled before the crop
            // started.
            activity.applyButton.setClickable(true);
            break;

        default:
            try
            {
                View view = activity.findViewById(R.id.crop_hint);
                view.startAnimation(activity.ShadowAnimation);
            }
            finally
            {
                // This is in finally, so cropRunnable is rescheduled even when the lookup or the
                // animation throws.
                Handler handler = activity.timerHandler;
                Runnable runnable = activity.cropRunnable;
                long delay = activity.delayMs;
                handler.postDelayed(runnable, delay);
            }
            break;

        case 0:
            ArrayList points = CropView.points;
            System.out.println("boolean_valuetrue");
            // The mask canvas is screen-sized and uses src's pixel config, so src is drawn onto it
            // at (0,0) unscaled.
            activity.tempBitmap1 = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, activity.src.getConfig());
            Canvas canvas = new Canvas(activity.tempBitmap1);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // No moveTo is issued, so the path starts at (0,0) and runs through the points in list
            // order. The Paint's default fill style closes the shape when it is drawn.
            Path path = new Path();
            for(int i = 0; i < CropView.points.size(); i++)
            {
                path.lineTo(((Point)CropView.points.get(i)).x, ((Point)CropView.points.get(i)).y);
            }

            System.out.println("points" + CropView.points.size());
            canvas.drawPath(path, paint);
            // With SRC_IN, src pixels survive only where the filled path already put alpha.
            // Outside the outline the bitmap stays transparent.
            paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(activity.src, 0.0F, 0.0F, paint);
            // A freshly created bitmap is fully transparent. sameAs compares dimensions, config
            // and every pixel, so a match means no src pixel landed inside the outline.
            Bitmap emptyBitmap = Bitmap.createBitmap(activity.tempBitmap1.getWidth(), activity.tempBitmap1.getHeight(), activity.tempBitmap1.getConfig());
            // A result equal to a blank bitmap means nothing was cut out
            if(activity.tempBitmap1.sameAs(emptyBitmap))
            {
                activity.isCropping = true;
                System.out.println("eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
            } else
            {
                activity.isCropping = false;
            }
            // view_counter holds the number of outline points, so the crop needs more than 12 of
            // them.
            if(activity.tempBitmap1 != null && activity.view_counter > 12 && !activity.isCropping)
            {
                Bitmap bitmap = activity.tempBitmap1;
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // Find the bounds of the non-transparent pixels
                int left = -1;
                // Each of the four scans walks lines inward from one edge and stops at the first
                // line holding any non-zero pixel. For example, with opaque pixels only in columns
                // 40..139 and rows 20..79, the scans give left 40, right 139, top 20 and bottom
                // 79, and the crop is 100 by 60.
                for(int x = 0; x < width && left < 0; x++)
                {
                    for(int y = 0; y < height; y++)
                    {
                        if(bitmap.getPixel(x, y) != 0)
                        {
                            left = x;
                            break;
                        }
                    }
                }

                int right = 0;
                for(int x = width - 1; x >= 0 && right == 0; x--)
                {
                    for(int y = 0; y < height; y++)
                    {
                        if(bitmap.getPixel(x, y) != 0)
                        {
                            right = x;
                            break;
                        }
                    }
                }

                int top = -1;
                for(int y = 0; y < height && top < 0; y++)
                {
                    for(int x = 0; x < width; x++)
                    {
                        if(bitmap.getPixel(x, y) != 0)
                        {
                            top = y;
                            break;
                        }
                    }
                }

                int bottom = 0;
                for(int y = height - 1; y >= 0 && bottom == 0; y--)
                {
                    for(int x = 0; x < width; x++)
                    {
                        if(bitmap.getPixel(x, y) != 0)
                        {
                            bottom = y;
                            break;
                        }
                    }
                }

                // right and bottom are the last opaque column and row, so each span counts one more.
                Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
                activity.previewImage.setImageBitmap(cropped);
                System.out.println((new StringBuilder()).append("rrrrrrres  ").append(activity.tempBitmap1).append(" ppp ").append(activity.view_counter).toString());
            } else
            {
                // On failure, the overlay is hidden, the outline is cleared and the hint animation
                // is stopped, so the user can draw again.
                Toast.makeText(activity, "Please crop it properly", Toast.LENGTH_SHORT).show();
                activity.rel_onclick.setVisibility(View.INVISIBLE);
                activity.linearLayoutTitleBar.setVisibility(View.VISIBLE);
                activity.resetCropView();
                activity.ShadowAnimation.reset();
                activity.ShadowAnimation.cancel();
            }
            (new Handler()).postDelayed(new CropRunnable(activity, 1), 600L);
            activity.linearLayoutTitleBar.setVisibility(View.VISIBLE);
            break;
        }
    }
}
