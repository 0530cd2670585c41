/*
 * Handles clicks on the image-edit screen by dispatching on actionKind to one action on
 * ImageEditActivity. Several actions first clear panels and icon tints through hideToolPanels and
 * updateIconColors, then highlight one button and label with tint_pressed. Slower work is
 * deferred. Kinds 0, 1, 3 and 7 post a TaskRunnable (codes 23 to 26) built around this listener
 * after a delay. Kinds 0 and 1 first store a progress dialog on the activity. Kind 8 writes the
 * cropped image to a private folder and sets it as the main background.
 */
package app.editor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.tasks.TaskRunnable;
import com.lanvirel.menweddingdress.ImageEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Click handler for edit-screen buttons. actionKind 0 to 12 pick fixed actions, and any other
 * value toggles toolsLayout.
 */
public final class ImageEditClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each button needs its own listener with its own kind.
     */
    public final int actionKind;
    public final ImageEditActivity imageEditActivity;

    public ImageEditClickListener(ImageEditActivity imageEditActivity, int actionKind) {
        this.actionKind = actionKind;
        this.imageEditActivity = imageEditActivity;
    }

    @Override
    public final void onClick(View view) {
        ImageEditActivity imageEditActivity = this.imageEditActivity;
        switch (this.actionKind) {
            case 0: {
                imageEditActivity.hideToolPanels();
                imageEditActivity.updateIconColors();
                imageEditActivity.cropButton.setColorFilter(imageEditActivity.getResources().getColor(R.color.tint_pressed));
                imageEditActivity.brightnessLabel.setTextColor(imageEditActivity.getResources().getColor(R.color.tint_pressed));
                // The dialog is stored on the activity, not in a local, so it stays reachable
                // after onClick returns.
                imageEditActivity.progressDialog = ProgressDialog.show(imageEditActivity, "Please Wait", "Image is processing");
                // A new Handler bound to the calling thread's looper runs TaskRunnable code 23 one
                // second later, with this listener as its argument.
                new Handler().postDelayed(new TaskRunnable(23, this), 1000L);
                return;
            }
            case 1: {
                imageEditActivity.hideToolPanels();
                imageEditActivity.updateIconColors();
                imageEditActivity.brightnessButton.setColorFilter(imageEditActivity.getResources().getColor(R.color.tint_pressed));
                imageEditActivity.saturationLabel.setTextColor(imageEditActivity.getResources().getColor(R.color.tint_pressed));
                imageEditActivity.progressDialog = ProgressDialog.show(imageEditActivity, "Please Wait", "Image is processing");
                // Same pattern as kind 0, with task code 24.
                new Handler().postDelayed(new TaskRunnable(24, this), 1000L);
                return;
            }
            case 2: {
                imageEditActivity.hideToolPanels();
                imageEditActivity.updateIconColors();
                // Kind 2 opens optionsPanel after the reset, and kind 12 closes it again.
                imageEditActivity.optionsPanel.setVisibility(View.VISIBLE);
                return;
            }
            case 3: {
                // Unlike kinds 0 to 2 and 4, no panels or tints are reset first, so this highlight
                // is added on top of the current state.
                imageEditActivity.filterButton.setColorFilter(imageEditActivity.getResources().getColor(R.color.tint_pressed));
                imageEditActivity.filterLabel.setTextColor(imageEditActivity.getResources().getColor(R.color.tint_pressed));
                // Posted before the flip below, but on the calling thread's looper it can only run
                // after this click handler returns, so it sees the flipped bitmap.
                new Handler().postDelayed(new TaskRunnable(25, this), 250L);
                // With no drawable in imageView nothing is flipped. The highlight and the
                // delayed task still happen.
                if (imageEditActivity.imageView.getDrawable() != null) {
                    ImageView imageView;
                    int resource;
                    // defaultFlag alternates on each press. Both branches flip originalBitmap
                    // horizontally, so two presses restore it, and they differ only in the icon
                    // set. Afterwards the current adjustment is reapplied, brightness or
                    // saturation by brightnessApplied.
                    if (imageEditActivity.defaultFlag) {
                        imageEditActivity.defaultFlag = Boolean.FALSE;
                        imageEditActivity.originalBitmap = ImageEditActivity.flipImage(imageEditActivity.originalBitmap);
                        if (!imageEditActivity.brightnessApplied) {
                            ImageEditActivity.applySaturation(imageEditActivity);
                        } else {
                            ImageEditActivity.applyBrightness(imageEditActivity);
                        }
                        imageView = imageEditActivity.filterButton;
                        resource = R.drawable.flip_mirrored;
                    } else {
                        imageEditActivity.defaultFlag = Boolean.TRUE;
                        imageEditActivity.originalBitmap = ImageEditActivity.flipImage(imageEditActivity.originalBitmap);
                        if (!imageEditActivity.brightnessApplied) {
                            ImageEditActivity.applySaturation(imageEditActivity);
                        } else {
                            ImageEditActivity.applyBrightness(imageEditActivity);
                        }
                        imageView = imageEditActivity.filterButton;
                        resource = R.drawable.flip_normal;
                    }
                    imageView.setImageResource(resource);
                }
                return;
            }
            case 4: {
                imageEditActivity.hideToolPanels();
                imageEditActivity.updateIconColors();
                imageEditActivity.colorButton.setColorFilter(imageEditActivity.getResources().getColor(R.color.tint_pressed));
                imageEditActivity.colorLabel.setTextColor(imageEditActivity.getResources().getColor(R.color.tint_pressed));
                // The color button stays pressed here. ScreenshotTask kind 0 restores this same
                // button and label to tint_icon and tint_label.
                imageEditActivity.saveImage(view);
                return;
            }
            case 5: {
                // Kinds 5 and 6 both hide bottomLayout, and kind 6 also runs the superclass back
                // handling. Kind 10 shows bottomLayout again.
                imageEditActivity.bottomLayout.setVisibility(View.INVISIBLE);
                return;
            }
            case 6: {
                imageEditActivity.bottomLayout.setVisibility(View.INVISIBLE);
                ImageEditActivity.callSuperOnBackPressed(imageEditActivity);
                return;
            }
            case 7: {
                imageEditActivity.doneButton.setTextColor(imageEditActivity.getResources().getColor(R.color.tint_pressed));
                // mHandler delays the task by 300 ms so the new done-button color shows first.
                imageEditActivity.mHandler.postDelayed(new TaskRunnable(26, this), 300L);
                return;
            }
            case 8: {
                // The crop is applied only when isForegroundActivity returns false. Otherwise the
                // click does nothing.
                if (!imageEditActivity.isForegroundActivity(imageEditActivity)) {
                    // Static flag set when a cropped image becomes the background.
                    // SelectionClickListener kind 1 clears it when a built-in background is
                    // picked.
                    ImageEditActivity.showDebugOutput = true;
                    // Store the cropped image in the app's private folder and show it as the background.
                    Bitmap bitmap = imageEditActivity.tempBitmap = imageEditActivity.cropImageView.getCroppedImage();
                    // getDir creates the private folder if it is absent. The file name is always
                    // the same and FileOutputStream truncates, so each crop replaces the previous
                    // file.
                    File directory = new ContextWrapper(imageEditActivity.getApplicationContext()).getDir("Men Wedding Dress", Context.MODE_PRIVATE);
                    File file = new File(directory, "temp_img.png");
                    FileOutputStream stream = null;
                    try {
                        stream = new FileOutputStream(file);
                        // PNG is lossless, so the quality value of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing happens in finally, so the stream is released even when compress
                        // throws.
                        try {
                            if (stream != null) {
                                stream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    directory.getAbsolutePath();
                    BitmapDrawable drawable = new BitmapDrawable(imageEditActivity.getResources(), imageEditActivity.tempBitmap);
                    imageEditActivity.mainMenuLayout.setBackground(drawable);
                    // cropLayout is hidden only after the new background is in place.
                    imageEditActivity.cropLayout.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 9: {
                imageEditActivity.subCategoryLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 10: {
                imageEditActivity.bottomLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 11: {
                imageEditActivity.categoryMenu.setVisibility(View.VISIBLE);
                imageEditActivity.subCategoryLayout.setVisibility(View.INVISIBLE);
                return;
            }
            case 12: {
                imageEditActivity.optionsPanel.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                TextView label;
                int color;
                // INVISIBLE, so the panel keeps its layout space while hidden.
                if (imageEditActivity.toolsLayout.getVisibility() == View.VISIBLE) {
                    imageEditActivity.toolsLayout.setVisibility(View.INVISIBLE);
                    // Hiding puts the icon back to tint_icon and the label to tint_label. Showing
                    // sets both to tint_pressed. The label color is chosen in each branch and
                    // applied once below.
                    imageEditActivity.zoomButton.setColorFilter(imageEditActivity.getResources().getColor(R.color.tint_icon));
                    label = imageEditActivity.zoomLabel;
                    color = imageEditActivity.getResources().getColor(R.color.tint_label);
                } else {
                    imageEditActivity.toolsLayout.setVisibility(View.VISIBLE);
                    imageEditActivity.zoomButton.setColorFilter(imageEditActivity.getResources().getColor(R.color.tint_pressed));
                    label = imageEditActivity.zoomLabel;
                    color = imageEditActivity.getResources().getColor(R.color.tint_pressed);
                }
                label.setTextColor(color);
                return;
            }
        }
    }
}
