package gestures;

import app.editor.PanGestureDetector;

/**
 * Pan listener base: the detector reports each centroid move to onMove.
 */
public abstract class MoveListener {
    public abstract void onMove(PanGestureDetector detector);
}
