// Stands in for the photo-filter library's blur filter: a box blur whose radius is amount (rounded up) pixels.
package filters;

import android.graphics.Bitmap;

import image.transform.BitmapTransform;

public final class BlurFilter implements BitmapTransform {
    public float amount;

    @Override
    public Bitmap process(Bitmap input) {
        int w = input.getWidth(), h = input.getHeight();
        int[] px = new int[w * h];
        input.getPixels(px, 0, w, 0, 0, w, h);
        int r = Math.max(1, (int) Math.ceil(amount));
        px = pass(pass(px, w, h, r, 1, w), h, w, r, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with r neighbours either side along lines of length n (step apart) in each of m lines. */
    private static int[] pass(int[] px, int n, int m, int r, int step, int lineStep) {
        int[] out = new int[px.length];
        for (int line = 0; line < m; line++) {
            int base = line * lineStep;
            for (int i = 0; i < n; i++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(n - 1, i + r); k++, count++) {
                    int c = px[base + k * step];
                    a += c >>> 24;
                    red += c >> 16 & 255;
                    g += c >> 8 & 255;
                    b += c & 255;
                }
                out[base + i * step] = a / count << 24 | red / count << 16 | g / count << 8 | b / count;
            }
        }
        return out;
    }
}
