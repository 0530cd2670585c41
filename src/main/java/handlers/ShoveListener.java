package handlers;

import app.editor.TwoFingerGestureDetector;

/**
 * Two-finger shove listener base: the detector reports each vertical move to onShove.
 */
public abstract class ShoveListener {
    public abstract void onShove(TwoFingerGestureDetector detector);
}
