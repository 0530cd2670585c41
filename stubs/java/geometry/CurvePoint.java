// Stands in for the photo-filter library's curve point: an input level x mapped to an output level y (0-255).
package geometry;

public final class CurvePoint {
    public final float x;
    public final float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
