// Stands in for AppCompat's DrawableContainer: fades itself in, one step per animation frame (TaskRunnable kind 1).
package drawable;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import app.tasks.TaskRunnable;

public abstract class DrawableHolder extends Drawable {
    private static final int FADE_MS = 200;
    private long fadeStart;

    public void animate(boolean schedule) {
        long now = SystemClock.uptimeMillis();
        if (fadeStart == 0L) fadeStart = now;
        int alpha = (int) Math.min(255L, (now - fadeStart) * 255L / FADE_MS);
        setAlpha(alpha);
        if (schedule && alpha < 255) scheduleSelf(new TaskRunnable(1, this), now + 16L);
    }
}
