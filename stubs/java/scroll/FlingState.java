// Stands in for AndroidX's AutoScrollHelper.ClampedScroller: the scroll progress over time, 0 to 0.5 while
// running and 0.5 to 1 after stopTime, so the speed factor 4p - 4p^2 rises, holds, then falls to 0.
package scroll;

public class FlingState {
    private static final int RAMP_UP = 500;
    public long startTime;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public int rampDownDuration = 500;
    public float targetVelocity;

    public float valueAt(long now) {
        if (now < startTime) return 0f;
        if (stopTime < 0L || now < stopTime) return 0.5f * Math.min(1f, (now - startTime) / (float) RAMP_UP);
        return (1f - stopValue) + stopValue * Math.min(1f, (now - stopTime) / (float) rampDownDuration);
    }
}
