/*
 * Applies two-finger rotation to one of two activities. Each event's angle from
 * computeRotationAngle is subtracted from ImageEditActivity.rotation for kind 0, or from
 * StickerActivity.mRotation for any other kind, so successive events add up.
 */
package app.editor;

import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.StickerActivity;

import androidx.fragment.app.FragmentActivity;

public final class RotationHandler extends RotationListener {

    public final FragmentActivity target;
	public int kind;

	public RotationHandler(ImageEditActivity target) {
		this(target, 0);
	}

	public RotationHandler(StickerActivity target) {
		this(target, 1);
	}

	/**
	 * A kind that does not match target's class throws ClassCastException in onRotation.
	 */
	public RotationHandler(FragmentActivity target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onRotation(RotationGestureDetector detector) {
		float angle;
		switch (kind) {
			case 0:
				ImageEditActivity act0 = (ImageEditActivity) this.target;
				angle = detector.computeRotationAngle();
				act0.rotation -= angle;
				break;
			default:
				StickerActivity act = (StickerActivity) this.target;
				angle = detector.computeRotationAngle();
				act.mRotation -= angle;
				break;
		}
	}
}
