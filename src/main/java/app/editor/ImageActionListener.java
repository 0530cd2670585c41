/*
 * Handles the gallery screen's buttons: mode 0 closes the screen, mode 1 asks for confirmation
 * before deleting the current page's image, and any other mode shares that image. Every mode that
 * touches an image reads its path from gallery.imagePaths at gallery.pageIndex. On API 33 and up,
 * sharing copies the image into a new MediaStore entry and shares that entry's content URI. Older
 * versions share a file URI built from the original path.
 */
package app.editor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.lanvirel.menweddingdress.MyImages;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ImageActionListener implements View.OnClickListener {
  public final MyImages gallery;
  public final int mode;

  public ImageActionListener(MyImages gallery, int mode) {
    this.mode = mode;
    this.gallery = gallery;
  }

  @Override
  public final void onClick(View view) {
    int mode = this.mode;
    MyImages gallery = this.gallery;
    switch (mode) {
        case 0:
            gallery.finish();
            break;
        case 1:
            gallery.imageUri = Uri.parse((String) gallery.imagePaths.get(gallery.pageIndex));

            // The position is read now and handed to DeleteImageListener, so the dialog deletes
            // this image even if the page changes before Yes is tapped.
            int position = gallery.pageIndex;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(gallery);

            AlertController.AlertParams params = dialogBuilder.P;
            params.title = "Delete Image !!!";
            params.message = "Do you want to delete image ?";

            DeleteImageListener deleteListener = new DeleteImageListener(gallery, position);
            params.positiveText = "Yes";
            params.positiveListener = deleteListener;

            // Mode 0 of GenericDialogListener only dismisses the dialog, so No leaves the image
            // untouched.
            GenericDialogListener cancelListener = new GenericDialogListener(0, gallery);
            params.negativeText = "No";
            params.negativeListener = cancelListener;

            dialogBuilder.create().show();
            break;
        default:
            gallery.imageUri = Uri.parse("file://" + Uri.parse((String) gallery.imagePaths.get(gallery.pageIndex)));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    File photoFile = new File((String) gallery.imagePaths.get(gallery.pageIndex));
                    // A missing file leaves photoUri null here.
                    Uri photoUri = photoFile.exists() ? Uri.fromFile(photoFile) : null;

                    Bitmap bitmap = null;
                    try {
                        // If reading fails, the IOException is printed and bitmap stays null; the
                        // compress call below then throws, and the outer catch shows the toast.
                        InputStream inputStream = gallery.getContentResolver().openInputStream(photoUri);
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ContentResolver contentResolver = gallery.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "menweddingdress.png");
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "MenWeddingDress");

                    // Each share inserts a new row, so sharing the same image twice leaves two
                    // entries under Pictures.
                    Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        // pendingImageDelete is set before writing. It is cleared again if the output
                        // stream cannot be opened.
                        gallery.pendingImageDelete = true;
                        FileOutputStream fileOutputStream = (FileOutputStream) contentResolver.openOutputStream(Objects.requireNonNull(uri));
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        Objects.requireNonNull(fileOutputStream);
                        fileOutputStream.close();

                    } catch (FileNotFoundException e) {
                        gallery.pendingImageDelete = false;
                        e.printStackTrace();

                        Toast.makeText(gallery, "Image is not found in gallery to share", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // The second TEXT extra below replaces this one, so only the later text value
                    // is sent.
                    intent.putExtra("android.intent.extra.TEXT", "MenWeddingDress App");
                    intent.putExtra("android.intent.extra.SUBJECT", "Created by MenWeddingDress App");
                    intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.menweddingdress");
                    // The read and write grants let the receiving app open the MediaStore URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setType("image/*");
                    gallery.startActivity(Intent.createChooser(intent, "Share Image"));
                    // This break leaves the switch after a successful share; the catch below runs
                    // only if a step above throws.
                    break;
                } catch (Exception e2) {
                    Toast.makeText(gallery, "Image is not found in gallery to share", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent2 = new Intent("android.intent.action.SEND");
                Uri tmpuri = gallery.imageUri;
                intent2.setType("image/png");
                intent2.putExtra("android.intent.extra.STREAM", tmpuri);
                intent2.putExtra("android.intent.extra.TEXT", "MenWeddingDress  App");
                intent2.putExtra("android.intent.extra.SUBJECT", "Created by MenWeddingDress App");
                // As in the branch above, this later TEXT value replaces the earlier one.
                intent2.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.menweddingdress");
                intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                gallery.startActivity(Intent.createChooser(intent2, "MenWeddingDress App"));
            }

            break;
    }

  }
}
