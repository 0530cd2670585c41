package com.bumptech.glide;

import app.editor.RotationGestureDetector;

/**
 * Rotation listener base: the detector reports each rotation step to B.
 */
public abstract class d_2 {
    public abstract void B(RotationGestureDetector detector);
}
