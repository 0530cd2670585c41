package app.editor;

/**
 * Rotation listener base: the detector reports each rotation step to onRotation.
 */
public abstract class RotationListener {
    public abstract void onRotation(RotationGestureDetector detector);
}
