/*
 * Handles clicks in the sticker editor, with action choosing one of eleven behaviours on the
 * shared activity. Several actions light a tool's button and label, then post a DeferredRunnable
 * through the activity's handler to turn that tint off 300 ms later. Actions 0 and 1 also clear
 * the sticker and reset its transform fields and matrix. Action 6 flips the sticker horizontally,
 * and action 9 shows a progress dialog and schedules the save.
 */
package app.editor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;

import com.lanvirel.menweddingdress.R;
import com.lanvirel.menweddingdress.StickerActivity;

import util.StickerTools;
import util.Strings;

public final class StickerClickListener implements View.OnClickListener {

    public final StickerActivity activity;
    /**
     * Any value outside 0 to 9 takes the default branch, the resize tool.
     */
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
            case 0:
                self.resetLabels();
                self.stickerView.setImageBitmap(null);
                // stickerEditPanel and stickerListPanel are static on StickerActivity, so they are
                // reached through the class.
                StickerActivity.stickerEditPanel.setVisibility(View.INVISIBLE);
                self.stickerView.setColorFilter(null);
                self.alphaSeekBar.setProgress(255);
                self.defaultState = true;
                self.mFocusX = 353;
                self.mFocusY = 149;
                self.scaledImageCenterX = 144;
                self.scaledImageCenterY = 95;
                // The reset scales by 0.4 then translates by (353 - 144, 149 - 95) = (209, 54), so
                // sticker pixel (0, 0) lands at (209, 54) and (100, 100) at (249, 94), applied
                // after whatever the view's matrix already held.
                self.mScale = 0.4f;
                self.mRotation = 1;
                Matrix matrix0 = self.stickerView.getImageMatrix();
                float scale0 = self.mScale;
                matrix0.postScale(scale0, scale0);
                float translateX0 = self.mFocusX - self.scaledImageCenterX;
                float translateY0 = self.mFocusY - self.scaledImageCenterY;
                matrix0.postTranslate(translateX0, translateY0);
                self.stickerView.setImageMatrix(matrix0);
                self.stickerView.invalidate();
                self.resetButton.setImageResource(R.drawable.horizental_flip_selected);
                // The tool is lit now, and DeferredRunnable 0 sets it back to its off colours after 300
                // ms.
                StickerTools.tintButton(self, R.color.text_color, self.closeButton);
                Strings.tint(self, R.color.text_color, self.labelOne);
                self.handler.postDelayed(new DeferredRunnable(0, this), 300);
                return;

            case 1:
                self.resetLabels();
                // The screen is captured before the sticker is cleared, so the sticker ends up
                // baked into sourceBitmap.
                Bitmap screenshot = self.captureView();
                self.sourceBitmap = screenshot;
                self.imgView.setImageBitmap(screenshot);
                StickerActivity.stickerEditPanel.setVisibility(View.INVISIBLE);
                self.stickerView.setImageBitmap(null);
                self.stickerView.setColorFilter(null);
                self.alphaSeekBar.setProgress(255);
                self.defaultState = true;
                self.resetButton.setImageResource(R.drawable.horizental_flip_selected);
                // Same reset values and matrix steps as action 0.
                self.mFocusX = 353;
                self.mFocusY = 149;
                self.scaledImageCenterX = 144;
                self.scaledImageCenterY = 95;
                self.mScale = 0.4f;
                self.mRotation = 1;
                Matrix matrix1 = self.stickerView.getImageMatrix();
                float scale1 = self.mScale;
                matrix1.postScale(scale1, scale1);
                float translateX1 = self.mFocusX - self.scaledImageCenterX;
                float translateY1 = self.mFocusY - self.scaledImageCenterY;
                matrix1.postTranslate(translateX1, translateY1);
                self.stickerView.setImageMatrix(matrix1);
                self.stickerView.invalidate();
                StickerTools.tintButton(self, R.color.text_color, self.doneButton);
                Strings.tint(self, R.color.text_color, self.labelThree);
                self.handler.postDelayed(new DeferredRunnable(1, this), 300);
                return;

            case 2:
                // Actions 2 to 4 only hide a panel; 3 also closes the activity.
                self.bottomPanel.setVisibility(View.INVISIBLE);
                return;

            case 3:
                self.bottomPanel.setVisibility(View.INVISIBLE);
                self.finish();
                return;

            case 4:
                self.toolPanel.setVisibility(View.INVISIBLE);
                return;

            case 5:
                // sourceBitmap then points at the same bitmap as imageBitmap, not at a copy.
                self.selectedImageButton.setBackgroundColor(0);
                self.toolPanel.setVisibility(View.INVISIBLE);
                self.imgView.setImageBitmap(self.imageBitmap);
                self.sourceBitmap = self.imageBitmap;
                return;

            case 6:
                // With no sticker loaded the click does nothing, not even the tint.
                if (self.stickerView.getDrawable() != null) {
                    Bitmap bitmap;
                    // defaultState true means the sticker shows currentBitmap unmirrored.
                    if (self.defaultState) {
                        self.defaultState = false;
                        // Both directions start from currentBitmap, so toggling never stacks
                        // mirrors. preScale(-1, 1) mirrors left to right.
                        Bitmap bitmap2 = self.currentBitmap;
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1, 1);
                        bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
                        self.stickerView.setImageBitmap(bitmap);
                        self.resetButton.setImageResource(R.drawable.horizental_flip_unselected);
                    } else {
                        self.defaultState = true;
                        self.stickerView.setImageBitmap(self.currentBitmap);
                        self.resetButton.setImageResource(R.drawable.horizental_flip_selected);
                    }
                    // DeferredRunnable 3 reverts this after 300 ms, giving the flip button
                    // text_color_unselected.
                    StickerTools.tintButton(self, R.color.text_color, self.resetButton);
                    Strings.tint(self, R.color.text_color, self.labelTwo);
                    self.handler.postDelayed(new DeferredRunnable(3, this), 300);
                }
                return;

            case 7:
                self.resetLabels();
                // The colour scroll is hidden first so only the sticker list can be open; the edit
                // button stays lit while the list shows, with no delayed revert.
                self.stickerScroll.setVisibility(View.INVISIBLE);
                if (StickerActivity.stickerListPanel.getVisibility() == View.INVISIBLE) {
                    StickerActivity.stickerListPanel.setVisibility(View.VISIBLE);
                    StickerTools.tintButton(self, R.color.text_color, self.btnEdit);
                    Strings.tint(self, R.color.text_color, self.txtEdit);
                    return;
                } else {
                    StickerActivity.stickerListPanel.setVisibility(View.INVISIBLE);
                    StickerTools.tintButton(self, R.color.text_color_unselected, self.btnEdit);
                    Strings.tint(self, R.color.fav_icon_off_color, self.txtEdit);
                    return;
                }

            case 8:
                self.resetLabels();
                StickerActivity.stickerListPanel.setVisibility(View.INVISIBLE);
                // Mirror of action 7: the list is hidden and the colour scroll toggles.
                if (self.stickerScroll.getVisibility() == View.VISIBLE) {
                    self.stickerScroll.setVisibility(View.INVISIBLE);
                    StickerTools.tintButton(self, R.color.text_color_unselected, self.btnColor);
                    Strings.tint(self, R.color.fav_icon_off_color, self.txtColor);
                    return;
                } else {
                    self.stickerScroll.setVisibility(View.VISIBLE);
                    StickerTools.tintButton(self, R.color.text_color, self.btnColor);
                    Strings.tint(self, R.color.text_color, self.txtColor);
                    return;
                }

            case 9:
                self.resetLabels();
                self.stickerScroll.setVisibility(View.INVISIBLE);
                // The save button stays lit until DeferredRunnable 2 finishes and reverts it.
                StickerTools.tintButton(self, R.color.text_color, self.btnRotate);
                Strings.tint(self, R.color.text_color, self.txtRotate);
                StickerActivity.stickerListPanel.setVisibility(View.INVISIBLE);
                StickerTools.tintButton(self, R.color.text_color_unselected, self.btnEdit);
                Strings.tint(self, R.color.fav_icon_off_color, self.txtEdit);

                // The dialog is shown first. DeferredRunnable 2 runs the save 1000 ms later on this
                // thread's looper and dismisses the dialog.
                self.progressDialog = ProgressDialog.show(self, "Please Wait", "Image is saving");
                new Handler().postDelayed(new DeferredRunnable(2, this.activity), 1000);
                return;

            default:
                self.resetLabels();
                // Both other panels are hidden and the tool panel is shown; DeferredRunnable 4
                // later reverts only the resize button's tint, and the panel stays open.
                self.stickerScroll.setVisibility(View.INVISIBLE);
                StickerActivity.stickerListPanel.setVisibility(View.INVISIBLE);
                StickerTools.tintButton(self, R.color.text_color, self.btnResize);
                Strings.tint(self, R.color.text_color, self.txtResize);
                self.toolPanel.setVisibility(View.VISIBLE);
                self.handler.postDelayed(new DeferredRunnable(4, this), 300);
                return;
        }
    }
}
