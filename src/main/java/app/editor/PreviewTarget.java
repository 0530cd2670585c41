/*
 * Receives the result of a Glide bitmap load for ChooseOption. On success it shows the crop area
 * and stores a copy of the bitmap as the selected image. It then sizes and fills the crop view,
 * sets the save and rotate button colours and closes the loading dialog. On failure it requests
 * garbage collection, deletes the cache directory and closes the same dialog, so the dialog closes
 * on either outcome.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.lanvirel.menweddingdress.ChooseOption;
import com.lanvirel.menweddingdress.R;

import java.io.PrintStream;
import com.bumptech.glide.request.target.CustomTarget;

public final class PreviewTarget extends CustomTarget<Bitmap> {
    public final ChooseOption option;
    public final Uri uri;

    public PreviewTarget(ChooseOption option, Uri uri) {
        this.option = option;
        this.uri = uri;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        ChooseOption option = this.option;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Any exception from the deletion is ignored so the dialog below is still dismissed.
            ChooseOption.deleteRecursive(option.getCacheDir());
        } catch (Exception e) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        option.loadingDialog.dismiss();
    }

    @Override
    public final void onResourceReady(Bitmap resource) {
        PrintStream printStream = System.out;
        printStream.println("###@@##@@@#######@@@#  ffr233" + this.uri.getPath());
        ChooseOption option = this.option;
        option.cropContainer.setVisibility(View.VISIBLE);
        // A mutable copy owned by the activity, not the bitmap Glide passed in.
        Bitmap copy = resource.copy(resource.getConfig(), true);
        option.selectedBitmap = copy;
        // The crop view's layout size becomes the bitmap's pixel size, for example 1080 by 1920
        // for a 1080x1920 image.
        option.cropImageView.getLayoutParams().width = copy.getWidth();
        option.cropImageView.getLayoutParams().height = option.selectedBitmap.getHeight();
        printStream.println("###################" + option.selectedBitmap.getWidth() + " ### " + option.selectedBitmap.getHeight());
        option.cropImageView.setImageBitmap(option.selectedBitmap);
        option.cropImageView.f(5, 5);
        option.cropImageView.setFixedAspectRatio(false);
        option.saveButton.setTextColor(option.getResources().getColor(R.color.text_color));
        option.rotateButton.setTextColor(option.getResources().getColor(R.color.fav_icon_off_color));
        option.loadingDialog.dismiss();
    }
}
