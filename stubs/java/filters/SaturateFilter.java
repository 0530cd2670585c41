// Stands in for the photo-filter library's channel filter: pushes the red, green and blue channels toward full by
// their own amounts (0 leaves a channel, 1 saturates it).
package filters;

import android.graphics.Bitmap;

import image.transform.BitmapTransform;

public final class SaturateFilter implements BitmapTransform {
    private final int[] red = new int[256];
    private final int[] green = new int[256];
    private final int[] blue = new int[256];

    public SaturateFilter(float r, float g, float b) {
        for (int v = 0; v < 256; v++) {
            red[v] = CurveFilter.clamp(v + (255 - v) * r);
            green[v] = CurveFilter.clamp(v + (255 - v) * g);
            blue[v] = CurveFilter.clamp(v + (255 - v) * b);
        }
    }

    @Override
    public Bitmap process(Bitmap input) {
        return CurveFilter.apply(input, red, green, blue);
    }
}
