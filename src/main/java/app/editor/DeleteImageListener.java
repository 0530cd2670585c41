package app.editor;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.lanvirel.menweddingdress.MyImages;

import java.io.File;

/**
 * Positive button of the delete dialog. position is the index captured when the dialog opened.
 */
public final class DeleteImageListener implements DialogInterface.OnClickListener {
  public final MyImages gallery;
  public final int position;

  public DeleteImageListener(MyImages gallery, int position) {
    this.gallery = gallery;
    this.position = position;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
    MyImages gallery = this.gallery;
    int size = gallery.imagePaths.size();
    int sdkVersion = Build.VERSION.SDK_INT;

    // From API 29 the file is removed through the MediaStore. Before that, a background task
    // deletes it and rescans the path, and the list is reloaded once it has ended.
    if (sdkVersion >= Build.VERSION_CODES.Q) {
        File imageFile = new File((String) gallery.imagePaths.get(position));
        if (imageFile.exists()) {
            gallery.deleteFromMediaStore(imageFile);
        }
    } else {
        gallery.imageUri = Uri.parse((String) gallery.imagePaths.get(position));
        gallery.getClass();

        File imageFile = new File(gallery.imageUri.getPath());
        ImageDeleteTask deleteTask = new ImageDeleteTask(gallery, imageFile);
        try {
            deleteTask.execute(new Void[0]).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    gallery.loadImages();
    // An unchanged list size is reported as a failure only below API 29.
    if (sdkVersion < Build.VERSION_CODES.Q && size == gallery.imagePaths.size()) {
      Toast.makeText(gallery, "Image File can not be deleted", Toast.LENGTH_SHORT).show();
    }

    gallery.previewLayout.setVisibility(View.INVISIBLE);

  }
}
