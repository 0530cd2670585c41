/*
 * TimerTask that, when its timer fires, sets the crop activity to sensor portrait, so the screen
 * follows the device between portrait and reverse portrait.
 */
package app.editor;

import android.content.pm.ActivityInfo;
import com.lanvirel.menweddingdress.CropActivity;

import java.util.TimerTask;

public final class OrientationTask extends TimerTask {
	public final CropActivity activity;

	public OrientationTask(CropActivity cropactivity)
	{
		activity = cropactivity;
	}

    @Override
    public final void run()
    {
    	activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }
}
