// Stands in for the photo-filter library's vignette filter: darkens the picture toward its corners, by up to
// intensity/255 there.
package filters;

import android.content.Context;
import android.graphics.Bitmap;

import image.transform.BitmapTransform;

public final class ColorFilter implements BitmapTransform {
    public Context context;
    public int intensity;

    @Override
    public Bitmap process(Bitmap input) {
        int w = input.getWidth(), h = input.getHeight();
        int[] px = new int[w * h];
        input.getPixels(px, 0, w, 0, 0, w, h);
        float cx = w / 2f, cy = h / 2f, far = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float keep = 1 - intensity / 255f * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / far;
                int c = px[y * w + x];
                px[y * w + x] = c & 0xFF000000 | (int) ((c >> 16 & 255) * keep) << 16
                        | (int) ((c >> 8 & 255) * keep) << 8 | (int) ((c & 255) * keep);
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
