/*
 * Adjusts an activity's transparency from a two-finger shove gesture. Kind 0 drives
 * ImageEditActivity.alpha and any other kind drives StickerActivity.alpha_imageview. The change in
 * the detector's mid-point Y is added to the stored value, which is then clamped to 0..255.
 */
package app.editor;

import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.StickerActivity;

import androidx.fragment.app.FragmentActivity;
import handlers.ShoveListener;

public final class AlphaHandler extends ShoveListener {

    public final FragmentActivity target;
	public int kind;

	public AlphaHandler(ImageEditActivity target) {
		this(target, 0);
	}

	public AlphaHandler(StickerActivity target) {
		this(target, 1);
	}

	/**
	 * kind selects the cast in onShove. 0 expects an ImageEditActivity and any other value expects
	 * a StickerActivity, so a mismatch throws ClassCastException on the first gesture.
	 */
	public AlphaHandler(FragmentActivity target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onShove(TwoFingerGestureDetector detector) {
        switch (kind) {
            case 0:
                ImageEditActivity act0 = (ImageEditActivity) this.target;
                float y = detector.currentMidY;
                float previousMidY = detector.previousMidY;
                // Moving the mid-point down 12 pixels from alpha 250 gives 262, which is clamped
                // to 255. The int cast truncates fractions, so a 0.6 pixel step from 250 still
                // gives 250.
                act0.alpha = (int) (act0.alpha + (y - previousMidY));
                if (act0.alpha > 255) {
                    act0.alpha = 255;
                } else if (act0.alpha < 0) {
                    act0.alpha = 0;
                }
                break;
            default:
                StickerActivity act = (StickerActivity) this.target;
                float currentMidY = detector.currentMidY;
                // Same rule as kind 0 on the sticker's alpha: one unit per pixel, clamped to 0..255.
                act.alpha_imageview = act.alpha_imageview + (currentMidY - detector.previousMidY);
                if (act.alpha_imageview > 255.0f) {
                    act.alpha_imageview = 255.0f;
                } else if (act.alpha_imageview < 0.0f) {
                    act.alpha_imageview = 0.0f;
                }
                break;
        }
    }
}
