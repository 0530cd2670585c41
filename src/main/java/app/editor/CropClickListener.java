package app.editor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.tasks.TaskRunnable;

import com.lanvirel.menweddingdress.CropActivity;

/**
 * action selects which crop-screen button this listener serves.
 */
public final class CropClickListener
        implements android.view.View.OnClickListener
{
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
            activity.rotateButton.setColorFilter(activity.getResources().getColor(2131034906));
            activity.titleText.setTextColor(activity.getResources().getColor(2131034906));
            activity.resetCropView();
            Handler handler2 = activity.mainHandler;
            Runnable runnable2 = new TaskRunnable(14, this);
            handler2.postDelayed(runnable2, 600L);
            return;

        case 1:
            activity.splashLayer.setVisibility(4);
            return;

        case 2:
            activity.shareButton.setColorFilter(activity.getResources().getColor(2131034906));
            activity.subtitleText.setTextColor(activity.getResources().getColor(2131034906));
            activity.screenshotLayout.setVisibility(0);
            // This point count is what CropRunnable step 0 later checks against 12.
            activity.visitCount = CropView.points.size();
            Bitmap bitmap = activity.captureScreenshot();
            Handler handler = activity.mainHandler;
            if(bitmap == null || bitmap.getWidth() <= 10 || bitmap.getHeight() <= 10)
            {
                activity.findViewById(2131297082).clearAnimation();
                activity.applyButton.setClickable(false);
                activity.bannerImage.setImageURI(null);
                activity.bannerImage.getLayoutParams().height = 0;
                activity.loadingText.setText("Image is processing...");
                activity.loadingBar.setVisibility(0);
                activity.bottomPanel.setVisibility(0);
                activity.toolbarLayout.setVisibility(4);
                // CropRunnable step 0 runs 600 ms later on mainHandler.
                handler.postDelayed(new CropRunnable(activity, 0), 600L);
            } else
            {
                Toast.makeText(activity, "Please crop it", 0).show();
                activity.toolbarLayout.setVisibility(0);
            }
            // This is posted on both branches above.
            handler.postDelayed(new TaskRunnable(15, this), 600L);
            return;

        case 3:
            Toast.makeText(activity, "Draw on Image ", 0).show();
            return;

        case 4:
            // The dialog is stored on the activity so later code can dismiss it.
            activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is processing");
            activity.mainHandler.postDelayed(new TaskRunnable(16, this), 300L);
            return;

        case 5:
            activity.bottomPanel.setVisibility(4);
            activity.resetCropView();
            activity.fadeAnimation.reset();
            activity.fadeAnimation.cancel();
            return;

        case 6:
            activity.rewardLayout.setVisibility(4);
            return;

        // Covers action 7 and above: hides rewardLayout and closes the activity.
        default:
            activity.rewardLayout.setVisibility(4);
            activity.finish();
            return;
        }
    }
}
