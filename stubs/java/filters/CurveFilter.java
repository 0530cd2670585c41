// Stands in for the photo-filter library's tone-curve filter: maps every colour channel through the curve
// that joins the given points (given in order of x).
package filters;

import android.graphics.Bitmap;

import geometry.CurvePoint;
import image.transform.BitmapTransform;

public final class CurveFilter implements BitmapTransform {
    private final int[] map = new int[256];

    public CurveFilter(CurvePoint[] points) {
        // Straight lines between the points; flat before the first and after the last.
        for (int v = 0, k = 0; v < 256; v++) {
            while (k < points.length - 1 && points[k + 1].x <= v) k++;
            CurvePoint p = points[k];
            float y = p.y;
            if (v > p.x && k < points.length - 1) y += (points[k + 1].y - y) * (v - p.x) / (points[k + 1].x - p.x);
            map[v] = clamp(y);
        }
    }

    static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }

    /** A new bitmap with each channel of input mapped through its table (alpha kept). */
    static Bitmap apply(Bitmap input, int[] r, int[] g, int[] b) {
        int w = input.getWidth(), h = input.getHeight();
        int[] px = new int[w * h];
        input.getPixels(px, 0, w, 0, 0, w, h);
        for (int n = 0; n < px.length; n++) {
            int c = px[n];
            px[n] = c & 0xFF000000 | r[c >> 16 & 255] << 16 | g[c >> 8 & 255] << 8 | b[c & 255];
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    @Override
    public Bitmap process(Bitmap input) {
        return apply(input, map, map, map);
    }
}
