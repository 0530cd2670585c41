/*
 * Routes clicks on the crop screen by action code. Each branch updates views and fields on the
 * shared CropActivity. Some branches post follow-up work onto activity.handler: TaskRunnable codes
 * 14, 15 and 16, or CropRunnable step 0. Case 2 is the entry into cropping. It stores the outline
 * point count, captures the screen and then either shows the processing overlay and schedules the
 * crop or shows a toast. TaskRunnable 15 is queued in both outcomes.
 */
package app.editor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.tasks.TaskRunnable;

import com.lanvirel.menweddingdress.CropActivity;

public final class CropClickListener
        implements android.view.View.OnClickListener
{
    /**
     * Fixed at construction, so each button gets its own listener instance. Values 0 to 6 have
     * their own branch.
     */
    public final int action;
    public final CropActivity activity;

    public CropClickListener(CropActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
        case 0:
            activity.rotatecrop.setColorFilter(activity.getResources().getColor(R.color.tint_pressed));
            activity.textViewTitle.setTextColor(activity.getResources().getColor(R.color.tint_pressed));
            // The crop view is reset before TaskRunnable 14 is queued, so that task runs 600 ms
            // later against the cleared outline.
            activity.resetCropView();
            Handler handler2 = activity.handler;
            Runnable runnable2 = new TaskRunnable(14, this);
            handler2.postDelayed(runnable2, 600L);
            return;

        case 1:
            activity.relativeCropScreen.setVisibility(View.INVISIBLE);
            return;

        case 2:
            activity.shareButton.setColorFilter(activity.getResources().getColor(R.color.tint_pressed));
            activity.txtHeading.setTextColor(activity.getResources().getColor(R.color.tint_pressed));
            activity.screenshotLayout.setVisibility(View.VISIBLE);
            // Recorded here, at click time, because CropRunnable step 0 reads view_counter later
            // rather than the live point list.
            activity.view_counter = CropView.points.size();
            Bitmap bitmap = activity.captureScreenshot();
            Handler handler = activity.handler;
            if(bitmap == null || bitmap.getWidth() <= 10 || bitmap.getHeight() <= 10)
            {
                activity.findViewById(R.id.crop_hint).clearAnimation();
                // The apply button stays unclickable until CropRunnable step 1 turns it back on
                // after saving.
                activity.applyButton.setClickable(false);
                activity.bannerImage.setImageURI(null);
                activity.bannerImage.getLayoutParams().height = 0;
                activity.loadingText.setText("Image is processing...");
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.rel_onclick.setVisibility(View.VISIBLE);
                activity.linearLayoutTitleBar.setVisibility(View.INVISIBLE);
                // CropRunnable step 0 runs 600 ms later on handler.
                handler.postDelayed(new CropRunnable(activity, 0), 600L);
            } else
            {
                Toast.makeText(activity, "Please crop it", Toast.LENGTH_SHORT).show();
                activity.linearLayoutTitleBar.setVisibility(View.VISIBLE);
            }
            // Queued whichever branch ran above, 600 ms after the click.
            handler.postDelayed(new TaskRunnable(15, this), 600L);
            return;

        case 3:
            Toast.makeText(activity, "Draw on Image ", Toast.LENGTH_SHORT).show();
            return;

        case 4:
            // The dialog is kept on the activity so it outlives this call. TaskRunnable 16 follows
            // 300 ms later.
            activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is processing");
            activity.handler.postDelayed(new TaskRunnable(16, this), 300L);
            return;

        case 5:
            activity.rel_onclick.setVisibility(View.INVISIBLE);
            activity.resetCropView();
            activity.ShadowAnimation.reset();
            activity.ShadowAnimation.cancel();
            return;

        case 6:
            activity.backLayout.setVisibility(View.INVISIBLE);
            return;

        // Covers action 7 and above: hides backLayout and closes the activity.
        default:
            activity.backLayout.setVisibility(View.INVISIBLE);
            activity.finish();
            return;
        }
    }
}
