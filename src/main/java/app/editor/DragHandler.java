package app.editor;

import android.graphics.PointF;

import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.StickerActivity;

import base.ActivityBase;
import drag.DragListener;

/**
 * Adds pan deltas to the focus point of an ImageEditActivity (kind 0) or a StickerActivity (any
 * other kind).
 */
public final class DragHandler extends DragListener {

    public final ActivityBase target;
	public int kind;

	public DragHandler(ImageEditActivity target) {
		this(target, 0);
	}

	public DragHandler(StickerActivity target) {
		this(target, 1);
	}

	/**
	 * kind must match the runtime type of target, or onDrag throws ClassCastException.
	 */
	public DragHandler(ActivityBase target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onDrag(PanGestureDetector detector) {
		switch (kind) {
			case 0:
				ImageEditActivity act0 = (ImageEditActivity) this.target;
				PointF lastDelta0 = detector.lastDelta;
				act0.focusX += lastDelta0.x;
				act0.focusY += lastDelta0.y;
				// only the first bound that is crossed gets clamped
				if (act0.focusX <= 0.0f) {
					act0.focusX = 0.0f;
				} else if (act0.focusY <= 0.0f) {
					act0.focusY = 0.0f;
				} else if (act0.focusX > act0.screenWidth) {
					act0.focusX = act0.screenWidth;
				} else if (act0.focusY > act0.screenHeight - 200) {
					act0.focusY = act0.screenHeight - 200;
				}
				break;
			default:
				StickerActivity act = (StickerActivity) this.target;
				PointF lastDelta = detector.lastDelta;
				act.focusX += lastDelta.x;
				act.focusY += lastDelta.y;
				// Same clamping rules as kind 0: only the first bound crossed is clamped.
				if (act.focusX <= 0.0f) {
					act.focusX = 0.0f;
				} else if (act.focusY <= 0.0f) {
					act.focusY = 0.0f;
				} else if (act.focusX > act.screenWidth) {
					act.focusX = act.screenWidth;
				} else if (act.focusY > act.screenHeight - 200) {
					act.focusY = act.screenHeight - 200;
				}
				break;
		}
	}
}
