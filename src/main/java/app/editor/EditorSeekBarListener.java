/*
 * Routes seek-bar changes to one of two editing screens, picked by the controllerKind given at
 * construction. Kind 0 turns progress into a brightness value on ImageEditActivity and reapplies
 * it. Kind 1 reapplies saturation without reading progress. Any other kind sets the sticker image
 * alpha on StickerActivity. The activity passed in must be the type its kind expects, or the cast
 * throws ClassCastException on the first change.
 */
package app.editor;

import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.StickerActivity;

public final class EditorSeekBarListener
implements SeekBar.OnSeekBarChangeListener {
    /**
     * Selects the branch in onProgressChanged and is fixed for the listener's lifetime.
     */
    public final int controllerKind;
    public final AppCompatActivity activity;

    public EditorSeekBarListener(AppCompatActivity activity, int controllerKind) {
        this.controllerKind = controllerKind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.controllerKind) {
            case 0: {
                ImageEditActivity imageEditActivity = (ImageEditActivity) this.activity;
                // Linear map from bar position to brightness: progress 0 gives 200 and progress 20
                // gives 20 * 5 + 200 = 300.
                imageEditActivity.brightnessProgress = progress * 5 + 200;
                ImageEditActivity.applyBrightness(imageEditActivity);
                System.out.print("ppppprrr " + progress);
                return;
            }
            case 1: {
                ImageEditActivity.applySaturation((ImageEditActivity) this.activity);
                return;
            }
            default: {
                int barProgress = seekBar.getProgress();
                StickerActivity stickerActivity = (StickerActivity) this.activity;
                // Reads the bar's current progress, not the callback argument, and uses integer
                // division: progress 100 gives 50 + 125 = 175, and progress 0 gives 125.
                stickerActivity.alpha_imageview = barProgress / 2 + 125;
                stickerActivity.stickerImageView.setImageAlpha((int) stickerActivity.alpha_imageview);
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
