/*
 * Handles taps on the buttons of a ChooseOption screen, with the constructor's option choosing the
 * action. Option 0 opens the camera and 1 the gallery; 2 and 3 switch the crop view between free
 * and fixed aspect ratio; 4 posts a delayed task, and any other value shows a progress dialog and
 * posts another. It works only through the fields and methods of the ChooseOption it was given,
 * and both delayed tasks receive this listener.
 */
package app.editor;

import android.app.ProgressDialog;
import android.os.Build;
import android.view.View;

import app.tasks.TaskRunnable;
import com.lanvirel.menweddingdress.ChooseOption;
import com.lanvirel.menweddingdress.ImageEditActivity;
import state.AppOpenManager;

public final class OptionClickListener implements View.OnClickListener
{
    public final int option;
    public final ChooseOption chooseOption;

    public OptionClickListener(ChooseOption chooseOption, int option)
    {
        this.option = option;

        this.chooseOption = chooseOption;
    }

    // Each instance serves one button of the screen, picked by option.
    @Override
    public final void onClick(View v)
    {
        int option = this.option;
        ChooseOption chooseOption = this.chooseOption;
        switch (option)
        {
            case 0:
                chooseOption.clearTempFiles();
                ImageEditActivity.showDebugOutput = false;
                try
                {
                    // SDK versions up to N use Camera, later ones use openCamera. The flag is set
                    // after Camera but before openCamera, so a throwing Camera leaves it unchanged
                    // while a throwing openCamera does not; exceptions are swallowed either way.
                    if (chooseOption.sdkVersion <= Build.VERSION_CODES.N)
                    {
                        chooseOption.Camera(v);
                        AppOpenManager.skipAppOpenAd = true;
                    }
                    else
                    {
                        AppOpenManager.skipAppOpenAd = true;
                        chooseOption.openCamera(v);
                    }
                }
                catch (Exception er)
                {

                }
                return;
            case 1:

                chooseOption.clearTempFiles();
                ImageEditActivity.showDebugOutput = false;

                try
                {
                    // skipAppOpenAd is set only when openGallery returns without throwing.
                    chooseOption.openGallery(v);
                    AppOpenManager.skipAppOpenAd = true;
                }
                catch (Exception ex) {}

                return;
            case 2:
                AppOpenManager.skipAppOpenAd = false;

                // With the free ratio, saveButton takes the pressed tint and rotateButton the
                // normal one; case 3 swaps them.
                chooseOption.cropImageView.setFixedAspectRatio(false);
                chooseOption.saveButton.setTextColor(chooseOption.getResources().getColor(R.color.tint_pressed));
                chooseOption.rotateButton.setTextColor(chooseOption.getResources().getColor(R.color.tint_label));
                return;
            case 3:
                AppOpenManager.skipAppOpenAd = false;
                chooseOption.cropImageView.setFixedAspectRatio(true);
                chooseOption.saveButton.setTextColor(chooseOption.getResources().getColor(R.color.tint_label));
                chooseOption.rotateButton.setTextColor(chooseOption.getResources().getColor(R.color.tint_pressed));
                return;
            case 4:
                chooseOption.flipButton.setTextColor(chooseOption.getResources().getColor(R.color.tint_pressed));
                chooseOption.handler.postDelayed(new TaskRunnable(12, this), 300L);
                return;
            default:
                // Reached by any option above 4 or below 0. The dialog is kept in
                // chooseOption.loadingDialog, and task 13 runs 500 ms later, while case 4 posts
                // task 12 after 300 ms.
                chooseOption.resetButton.setTextColor(chooseOption.getResources().getColor(R.color.tint_pressed));
                chooseOption.rotateButton.setTextColor(chooseOption.getResources().getColor(R.color.tint_label));
                chooseOption.saveButton.setTextColor(chooseOption.getResources().getColor(R.color.tint_label));

                chooseOption.loadingDialog = ProgressDialog.show(chooseOption, "Please Wait", "Image is processing");
                chooseOption.handler.postDelayed(new TaskRunnable(13, this), 500L);

                return;
        }
    }
}
