package app.editor;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import com.lanvirel.menweddingdress.MyImages;

import java.io.File;

/**
 * Deletes the file off the UI thread, then rescans its path so the media index drops it. The
 * rescanned path is read from gallery.imageUri at run time.
 */
public final class ImageDeleteTask extends AsyncTask {
  public final MyImages gallery;
  public final File target;

  public ImageDeleteTask(MyImages gallery, File file) {
    super();
    this.gallery = gallery;
    this.target = file;
  }

  @Override
  public final Object doInBackground(Object[] voids) {
    Void[] voidArray = (Void[]) voids;

    MyImages gallery = this.gallery;
    String filePath = gallery.imageUri.getPath();
    File targetFile = this.target;

    if (targetFile.exists()) {
        targetFile.delete();

        String[] pathArray = {filePath};
        MediaScannerConnection.scanFile(gallery.getApplicationContext(), pathArray, null, null);
    }

    return null;
  }
}
