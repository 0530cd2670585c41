package image.transform;

import android.graphics.Bitmap;

/**
 * A functional interface to transform a Bitmap.
 */
public interface BitmapTransform {
    /**
     * Transform the bitmap.
     *
     * @param input Origin bitmap
     * @return Modified bitmap
     */
    Bitmap process(Bitmap input);
}
