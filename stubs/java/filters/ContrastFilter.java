// Stands in for the photo-filter library's contrast filter: spreads each channel away from mid-grey by a factor.
package filters;

import android.graphics.Bitmap;

import image.transform.BitmapTransform;

public final class ContrastFilter implements BitmapTransform {
    private final int[] map = new int[256];

    public ContrastFilter(float contrast) {
        for (int v = 0; v < 256; v++) map[v] = CurveFilter.clamp((v - 128) * contrast + 128);
    }

    @Override
    public Bitmap process(Bitmap input) {
        return CurveFilter.apply(input, map, map, map);
    }
}
