/*
 * Applies pinch-scale gestures to a StickerActivity, either by updating its mScale field or by
 * setting the scale of its rotation matrix and applying that matrix to the sticker image.
 */
package app.editor;

import android.view.ScaleGestureDetector;

import com.lanvirel.menweddingdress.StickerActivity;

/**
 * Mode 0 multiplies into the running mScale. Any other mode sets the matrix straight from
 * this event's factor.
 */
public final class StickerScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
{
    public int mode;
	public final StickerActivity activity;

    public StickerScaleListener(StickerActivity activity)
    {
    	this(activity, 0);
    }

    public StickerScaleListener(StickerActivity activity, int mode)
    {
    	this.mode = mode;
    	this.activity = activity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scalegesturedetector)
    {
    	switch(mode)
        {
		    case 0:
		    {
		        float scaleFactor = scalegesturedetector.getScaleFactor();
		        // The product is first stored unclamped and then overwritten by the clamped value,
		        // which keeps mScale within 0.1 to 5. For example, 4 × 1.5 = 6 is stored as 5.
		        activity.mScale = Math.max(0.1F, Math.min(activity.mScale *= scaleFactor, 5F));
		        return true;
		    }
		    default:
		    {
		        // The factor of this single event is clamped to 0.1 to 0.5. For example, a factor
		        // of 1.2 gives scale 0.5, so the matrix never enlarges the image.
		        float scale = Math.max(0.1F, Math.min(scalegesturedetector.getScaleFactor(), 0.5F));
		        activity.mRotationMatrix.setScale(scale, scale);
		        activity.stickerImageView.setImageMatrix(activity.mRotationMatrix);
		        return true;
		    }
        }
    }
}
