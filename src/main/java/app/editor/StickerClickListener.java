package app.editor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;

import com.lanvirel.menweddingdress.R;
import com.lanvirel.menweddingdress.StickerActivity;

import ui.ColorTint;

/**
 * One listener per toolbar button, where action picks the branch. Any action above 9 opens the
 * restore panel.
 */
public final class StickerClickListener implements View.OnClickListener {

    public final StickerActivity activity;
    public final int action;

    public StickerClickListener(StickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = action;
        StickerActivity self = activity;
        switch (i) {
            // Reset drops the sticker and puts its position, pivot, scale and alpha back to their
            // defaults.
            case 0:
                self.onToolClicked();
                self.stickerView.setImageBitmap(null);
                StickerActivity.stickerEditPanel.setVisibility(View.INVISIBLE);
                self.stickerView.setColorFilter(null);
                self.alphaSeekBar.setProgress(255);
                self.isUnflipped = true;
                self.stickerX = 353;
                self.stickerY = 149;
                self.stickerPivotX = 144;
                self.stickerPivotY = 95;
                self.stickerScale = 0.4f;
                self.lastScale = 1;
                // Scale comes before translate, so the offset is not scaled. (353 - 144, 149 - 95)
                // moves the sticker by (209, 54).
                Matrix matrix0 = self.stickerView.getImageMatrix();
                float scale0 = self.stickerScale;
                matrix0.postScale(scale0, scale0);
                float translateX0 = self.stickerX - self.stickerPivotX;
                float translateY0 = self.stickerY - self.stickerPivotY;
                matrix0.postTranslate(translateX0, translateY0);
                self.stickerView.setImageMatrix(matrix0);
                self.stickerView.invalidate();
                self.flipIcon.setImageResource(R.drawable.horizental_flip_selected);
                // The tool is lit now, and StickerTask 0 sets it back to its off colours after 300
                // ms.
                ColorTint.tintIcon(self, R.color.text_color, self.resetIcon);
                ColorTint.tintLabel(self, R.color.text_color, self.resetLabel);
                self.handler.postDelayed(new StickerTask(0, this), 300);
                return;

            case 1:
                self.onToolClicked();
                // The screen is captured before the sticker is cleared, so the sticker ends up
                // baked into resultBitmap.
                Bitmap screenshot = self.captureBitmap();
                self.resultBitmap = screenshot;
                self.photoView.setImageBitmap(screenshot);
                StickerActivity.stickerEditPanel.setVisibility(View.INVISIBLE);
                self.stickerView.setImageBitmap(null);
                self.stickerView.setColorFilter(null);
                self.alphaSeekBar.setProgress(255);
                self.isUnflipped = true;
                self.flipIcon.setImageResource(R.drawable.horizental_flip_selected);
                self.stickerX = 353;
                self.stickerY = 149;
                self.stickerPivotX = 144;
                self.stickerPivotY = 95;
                self.stickerScale = 0.4f;
                self.lastScale = 1;
                Matrix matrix1 = self.stickerView.getImageMatrix();
                float scale1 = self.stickerScale;
                matrix1.postScale(scale1, scale1);
                float translateX1 = self.stickerX - self.stickerPivotX;
                float translateY1 = self.stickerY - self.stickerPivotY;
                matrix1.postTranslate(translateX1, translateY1);
                self.stickerView.setImageMatrix(matrix1);
                self.stickerView.invalidate();
                ColorTint.tintIcon(self, R.color.text_color, self.doneIcon);
                ColorTint.tintLabel(self, R.color.text_color, self.doneLabel);
                self.handler.postDelayed(new StickerTask(1, this), 300);
                return;

            case 2:
                self.exitPanel.setVisibility(View.INVISIBLE);
                return;

            case 3:
                self.exitPanel.setVisibility(View.INVISIBLE);
                self.finish();
                return;

            case 4:
                self.restorePanel.setVisibility(View.INVISIBLE);
                return;

            case 5:
                // resultBitmap then points at the same bitmap as originalBitmap, not at a copy.
                self.colorLayer.setBackgroundColor(0);
                self.restorePanel.setVisibility(View.INVISIBLE);
                self.photoView.setImageBitmap(self.originalBitmap);
                self.resultBitmap = self.originalBitmap;
                return;

            case 6:
                // Flip does nothing while the sticker view has no drawable.
                if (self.stickerView.getDrawable() != null) {
                    Bitmap bitmap;
                    if (self.isUnflipped) {
                        self.isUnflipped = false;
                        // Both directions start from stickerBitmap, so toggling never stacks
                        // mirrors. preScale(-1, 1) mirrors left to right.
                        Bitmap bitmap2 = self.stickerBitmap;
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1, 1);
                        bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
                        self.stickerView.setImageBitmap(bitmap);
                        self.flipIcon.setImageResource(R.drawable.horizental_flip_unselected);
                    } else {
                        self.isUnflipped = true;
                        self.stickerView.setImageBitmap(self.stickerBitmap);
                        self.flipIcon.setImageResource(R.drawable.horizental_flip_selected);
                    }
                    ColorTint.tintIcon(self, R.color.text_color, self.flipIcon);
                    ColorTint.tintLabel(self, R.color.text_color, self.flipLabel);
                    self.handler.postDelayed(new StickerTask(3, this), 300);
                }
                return;

            case 7:
                self.onToolClicked();
                self.adjustPanel.setVisibility(View.INVISIBLE);
                // The sticker list and the adjust panel are never both left open, because each
                // branch hides the other.
                if (StickerActivity.stickerListPanel.getVisibility() == View.INVISIBLE) {
                    StickerActivity.stickerListPanel.setVisibility(View.VISIBLE);
                    ColorTint.tintIcon(self, R.color.text_color, self.stickerIcon);
                    ColorTint.tintLabel(self, R.color.text_color, self.stickerLabel);
                    return;
                } else {
                    StickerActivity.stickerListPanel.setVisibility(View.INVISIBLE);
                    ColorTint.tintIcon(self, R.color.text_color_unselected, self.stickerIcon);
                    ColorTint.tintLabel(self, R.color.fav_icon_off_color, self.stickerLabel);
                    return;
                }

            case 8:
                self.onToolClicked();
                StickerActivity.stickerListPanel.setVisibility(View.INVISIBLE);
                if (self.adjustPanel.getVisibility() == View.VISIBLE) {
                    self.adjustPanel.setVisibility(View.INVISIBLE);
                    ColorTint.tintIcon(self, R.color.text_color_unselected, self.adjustIcon);
                    ColorTint.tintLabel(self, R.color.fav_icon_off_color, self.adjustLabel);
                    return;
                } else {
                    self.adjustPanel.setVisibility(View.VISIBLE);
                    ColorTint.tintIcon(self, R.color.text_color, self.adjustIcon);
                    ColorTint.tintLabel(self, R.color.text_color, self.adjustLabel);
                    return;
                }

            case 9:
                self.onToolClicked();
                self.adjustPanel.setVisibility(View.INVISIBLE);
                ColorTint.tintIcon(self, R.color.text_color, self.saveIcon);
                ColorTint.tintLabel(self, R.color.text_color, self.saveLabel);
                StickerActivity.stickerListPanel.setVisibility(View.INVISIBLE);
                ColorTint.tintIcon(self, R.color.text_color_unselected, self.stickerIcon);
                ColorTint.tintLabel(self, R.color.fav_icon_off_color, self.stickerLabel);

                // The dialog is shown first. StickerTask 2 runs the save 1000 ms later on this
                // thread's looper and dismisses the dialog.
                self.savingDialog = ProgressDialog.show(self, "Please Wait", "Image is saving");
                new Handler().postDelayed(new StickerTask(2, this.activity), 1000);
                return;

            // Any action above 9 lands here.
            default:
                self.onToolClicked();
                self.adjustPanel.setVisibility(View.INVISIBLE);
                StickerActivity.stickerListPanel.setVisibility(View.INVISIBLE);
                ColorTint.tintIcon(self, R.color.text_color, self.restoreIcon);
                ColorTint.tintLabel(self, R.color.text_color, self.restoreLabel);
                self.restorePanel.setVisibility(View.VISIBLE);
                self.handler.postDelayed(new StickerTask(4, this), 300);
                return;
        }
    }
}
