/*
 * Moves a focus point on one of two activities with each pan step. Kind 0 updates
 * ImageEditActivity.focusX/focusY and any other kind updates StickerActivity.mFocusX/mFocusY. The
 * detector's last delta is added, and the point is then kept inside the box from (0, 0) to
 * (screenWidth, screenHeight minus 200).
 */
package app.editor;

import android.graphics.PointF;

import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.StickerActivity;

import androidx.fragment.app.FragmentActivity;
import gestures.MoveListener;

public final class DragHandler extends MoveListener {

    public final FragmentActivity target;
	public int kind;

	public DragHandler(ImageEditActivity target) {
		this(target, 0);
	}

	public DragHandler(StickerActivity target) {
		this(target, 1);
	}

	/**
	 * kind must match the runtime type of target, or onMove throws ClassCastException.
	 */
	public DragHandler(FragmentActivity target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onMove(PanGestureDetector detector) {
		switch (kind) {
			case 0:
				ImageEditActivity act0 = (ImageEditActivity) this.target;
				PointF lastDelta0 = detector.lastDelta;
				act0.focusX += lastDelta0.x;
				act0.focusY += lastDelta0.y;
				// each bound that is crossed gets clamped
				if (act0.focusX <= 0.0f) {
					act0.focusX = 0.0f;
				}
				if (act0.focusY <= 0.0f) {
					act0.focusY = 0.0f;
				}
				// With screenWidth 1080 and screenHeight 1920, a point pushed to (1100, 1800) ends
				// at (1080, 1720).
				if (act0.focusX > act0.screenWidth) {
					act0.focusX = act0.screenWidth;
				}
				if (act0.focusY > act0.screenHeight - 200) {
					act0.focusY = act0.screenHeight - 200;
				}
				break;
			default:
				StickerActivity act = (StickerActivity) this.target;
				PointF lastDelta = detector.lastDelta;
				// lastDelta is the movement since the previous event, so positions build up step
				// by step. Because the clamp runs after each step, a drag past an edge stops
				// there, and moving back starts at once with no lag.
				act.mFocusX += lastDelta.x;
				act.mFocusY += lastDelta.y;
				// Same clamping rules as kind 0: each bound crossed is clamped.
				if (act.mFocusX <= 0.0f) {
					act.mFocusX = 0.0f;
				}
				if (act.mFocusY <= 0.0f) {
					act.mFocusY = 0.0f;
				}
				if (act.mFocusX > act.screenWidth) {
					act.mFocusX = act.screenWidth;
				}
				if (act.mFocusY > act.screenHeight - 200) {
					act.mFocusY = act.screenHeight - 200;
				}
				break;
		}
	}
}
