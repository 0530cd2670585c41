// Stands in for the photo-filter library's sharpen filter: adds amount percent of each pixel's difference from
// its blurred neighbourhood.
package filters;

import android.graphics.Bitmap;

import image.transform.BitmapTransform;

public final class SharpenFilter implements BitmapTransform {
    public float amount;

    @Override
    public Bitmap process(Bitmap input) {
        int w = input.getWidth(), h = input.getHeight();
        int[] px = new int[w * h];
        int[] soft = new int[w * h];
        input.getPixels(px, 0, w, 0, 0, w, h);
        BlurFilter blur = new BlurFilter();
        blur.amount = 1;
        blur.process(input).getPixels(soft, 0, w, 0, 0, w, h);
        float k = amount / 100;
        for (int n = 0; n < px.length; n++) {
            int c = px[n], s = soft[n];
            px[n] = c & 0xFF000000;
            for (int shift = 0; shift < 24; shift += 8) {
                int v = c >> shift & 255;
                px[n] |= CurveFilter.clamp(v + (v - (s >> shift & 255)) * k) << shift;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
