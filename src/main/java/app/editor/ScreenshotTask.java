/*
 * Runs deferred UI work for the image-edit screen, dispatched on actionKind. Kind 0 draws the
 * edit_capture view into an ARGB_8888 bitmap and saves it through saveToInternalStorage. Unless
 * isForegroundActivity reports true, it then opens StickerActivity with the saved path as the
 * imageToSticker_uri extra. Both paths dismiss the activity's progressDialog and reset the color
 * button tint. Because it touches views, it has to run on the main thread.
 */
package app.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import ads.AdLoader;
import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.StickerActivity;

/**
 * actionKind 0 captures the layout and opens the sticker screen, 1 hides loadingLayout and shows
 * the loaded ad, and any other value fixes the crop aspect ratio.
 */
public final class ScreenshotTask implements Runnable {
    public final int actionKind;
    public final ImageEditActivity imageEditActivity;

    public ScreenshotTask(ImageEditActivity imageEditActivity, int actionKind) {
        this.actionKind = actionKind;
        this.imageEditActivity = imageEditActivity;
    }

    @Override
    public final void run() {
        ImageEditActivity imageEditActivity = this.imageEditActivity;
        switch (this.actionKind) {
            case 0: {
                // Render the edited layout into a bitmap and hand it to the sticker screen.
                Bitmap bitmap = null;
                try {
                    View view = imageEditActivity.findViewById(R.id.edit_capture);
                    // Uses the measured size, so the view must already be measured. A zero width
                    // or height makes createBitmap throw, which is caught below and leaves bitmap
                    // null.
                    bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                } catch (Exception e) {
                    Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
                }
                // Called even when capture failed, so saveToInternalStorage can receive a null
                // bitmap.
                String path = ImageEditActivity.saveToInternalStorage(imageEditActivity, bitmap);
                // When isForegroundActivity is true only the UI is restored. The sticker screen opens
                // only on false.
                if (imageEditActivity.isForegroundActivity(imageEditActivity)) {
                    imageEditActivity.colorButton.setColorFilter(imageEditActivity.getResources().getColor(R.color.tint_icon));
                    imageEditActivity.colorLabel.setTextColor(imageEditActivity.getResources().getColor(R.color.tint_label));
                    // progressDialog must already be set on the activity, or dismiss throws
                    // NullPointerException.
                    imageEditActivity.progressDialog.dismiss();
                } else {
                    Intent intent = new Intent(imageEditActivity, StickerActivity.class);
                    intent.putExtra("imageToSticker_uri", path);
                    imageEditActivity.startActivity(intent);
                    imageEditActivity.progressDialog.dismiss();
                    imageEditActivity.colorButton.setColorFilter(imageEditActivity.getResources().getColor(R.color.tint_icon));
                    imageEditActivity.colorLabel.setTextColor(imageEditActivity.getResources().getColor(R.color.tint_label));
                }
                return;
            }
            case 1: {
                imageEditActivity.loadingLayout.setVisibility(View.INVISIBLE);
                // Reads the static AdLoader.imageEditAd, which must be non-null by the time this
                // runs.
                AdLoader.imageEditAd.show(imageEditActivity);
                return;
            }
            default: {
                // Locks the crop frame to a fixed aspect ratio.
                imageEditActivity.cropImageView.setFixedAspectRatio(true);
                return;
            }
        }
    }
}
