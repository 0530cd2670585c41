/*
 * Handles button clicks on the hand-crop screen, with one action for each selectorKind fixed at
 * construction. Kinds 0 to 5 show or hide panels and move the rotate button and top label between
 * the tint_pressed and tint_label colors. Kind 4 also resets the crop view. Kind 6 counts the
 * points drawn in the static EraseView.points and either starts delayed processing or asks the
 * user to crop again. Any other kind only shows a draw prompt.
 */
package app.editor;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.tasks.TaskRunnable;
import com.lanvirel.menweddingdress.HandCropActivity;

public final class HandCropClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Every value above 6 falls through to the draw prompt.
     */
    public final int selectorKind;
    public final HandCropActivity handCropActivity;

    public HandCropClickListener(HandCropActivity handCropActivity, int selectorKind) {
        this.selectorKind = selectorKind;
        this.handCropActivity = handCropActivity;
    }

    @Override
    public final void onClick(View view) {
        HandCropActivity handCropActivity = this.handCropActivity;
        switch (this.selectorKind) {
            case 0: {
                handCropActivity.backPanel.setVisibility(View.INVISIBLE);
                return;
            }
            case 1: {
                handCropActivity.backPanel.setVisibility(View.INVISIBLE);
                // The panel is hidden first, then the activity's own back handling runs through
                // performBackPressed.
                HandCropActivity.performBackPressed(handCropActivity);
                return;
            }
            case 2: {
                // Kind 2 is the opposite of kinds 3 and 4: it shows toolbarLayout and switches the
                // rotate button and top label to the pressed tint, while those kinds hide the
                // toolbar and restore the label tint.
                handCropActivity.toolbarLayout.setVisibility(View.VISIBLE);
                handCropActivity.rotateLeftButton.setColorFilter(handCropActivity.getResources().getColor(R.color.tint_pressed));
                handCropActivity.topLabel.setTextColor(handCropActivity.getResources().getColor(R.color.tint_pressed));
                return;
            }
            case 3: {
                handCropActivity.toolbarLayout.setVisibility(View.INVISIBLE);
                handCropActivity.rotateLeftButton.setColorFilter(handCropActivity.getResources().getColor(R.color.tint_label));
                handCropActivity.topLabel.setTextColor(handCropActivity.getResources().getColor(R.color.tint_label));
                return;
            }
            case 4: {
                // The crop view is reset before the toolbar is hidden. After that, the steps match
                // kind 3.
                handCropActivity.resetCropView();
                handCropActivity.toolbarLayout.setVisibility(View.INVISIBLE);
                handCropActivity.rotateLeftButton.setColorFilter(handCropActivity.getResources().getColor(R.color.tint_label));
                handCropActivity.topLabel.setTextColor(handCropActivity.getResources().getColor(R.color.tint_label));
                return;
            }
            case 5: {
                handCropActivity.containerLayout.setVisibility(View.INVISIBLE);
                return;
            }
            case 6: {
                handCropActivity.flipButton.setColorFilter(handCropActivity.getResources().getColor(R.color.tint_pressed));
                handCropActivity.bottomLabel.setTextColor(handCropActivity.getResources().getColor(R.color.tint_pressed));
                // The pressed tint and loadingLayout are set before the point count is checked,
                // and no branch of this click hides loadingLayout again.
                handCropActivity.loadingLayout.setVisibility(View.VISIBLE);
                // EraseView.points is static and shared with the drawing view. A count of 0
                // prompts to crop, 1 to 15 prompts again and resets the crop, and 16 or more
                // starts processing.
                int size = EraseView.points.size();
                if (size == 0) {
                    Toast.makeText(handCropActivity, "Please crop it", Toast.LENGTH_SHORT).show();
                } else if (size > 15) {
                    // Enough points were drawn: process the crop after a short delay.
                    handCropActivity.progressDialog = ProgressDialog.show(handCropActivity, "Please Wait", "Image is processing");
                    // Returns early, so the flip button keeps its pressed tint while processing.
                    // TaskRunnable code 22 runs on the activity's handler after 500 ms.
                    handCropActivity.handler.postDelayed(new TaskRunnable(22, handCropActivity), 500L);
                    return;
                } else {
                    Toast.makeText(handCropActivity, "Please crop it properly", Toast.LENGTH_SHORT).show();
                    handCropActivity.resetCropView();
                }
                // Reached only when the crop was refused (0 to 15 points), so the flip button and
                // bottom label go back to tint_label.
                handCropActivity.flipButton.setColorFilter(handCropActivity.getResources().getColor(R.color.tint_label));
                handCropActivity.bottomLabel.setTextColor(handCropActivity.getResources().getColor(R.color.tint_label));
                return;
            }
            default: {
                Toast.makeText(handCropActivity, "Draw on Image ", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
