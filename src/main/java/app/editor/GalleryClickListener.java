/*
 * Handles taps on the gallery screen, with action choosing the effect: 0 closes the screen, 1
 * deletes the selected image, 2 and 3 hide and show the loading layout, and any other value shares
 * the selected image. Delete and share read the path at selectedIndex in the activity's
 * imagePaths. After a delete, or after a share below TIRAMISU whose file is missing, the list is
 * reloaded, the popup and loading layouts are hidden and the adapter is notified. From TIRAMISU a
 * share copies the picture into the media store as a PNG and shares that copy; older versions
 * share the file itself.
 */
package app.editor;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.lanvirel.menweddingdress.GalleryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import permission.PermissionHelper;

public final class GalleryClickListener implements View.OnClickListener{
    /**
     * Fixed at construction; values 0 to 3 pick the simple actions and every other value shares.
     */
    public final int action;
    public final GalleryActivity activity;

    public GalleryClickListener(GalleryActivity galleryActivity, int i) {
        this.action = i;
        this.activity = galleryActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        GalleryActivity galleryActivity = this.activity;
        switch (i) {
            case 0:
                galleryActivity.finish();
                return;
            case 1:
                // Count taken before deleting so the check after the reload can tell whether the
                // image left the list.
                int size = galleryActivity.imagePaths.size();
                // From Q the file is passed to the activity's deleteImageFile, and only when it
                // exists; older versions delete it here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    final File file = new File(galleryActivity.imagePaths.get(galleryActivity.selectedIndex));
                    if (file.exists()) {
                        galleryActivity.deleteImageFile(file);
                    }
                } else {
                    // Below Q the stored path is read as a Uri and its path part used; scanning it
                    // afterwards lets the media store see that the file is gone.
                    galleryActivity.imageUri = Uri.parse(galleryActivity.imagePaths.get(galleryActivity.selectedIndex));
                    File file = new File(galleryActivity.imageUri.getPath());
                    String path = galleryActivity.imageUri.getPath();
                    if (file.exists()) {
                        file.delete();
                        MediaScannerConnection.scanFile(galleryActivity.getApplicationContext(), new String[]{path}, null, null);
                    }
                }
                galleryActivity.loadImages();
                // Below Q an unchanged count is taken to mean the image was not removed, and the
                // user is told.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && size == galleryActivity.imagePaths.size()) {
                    Toast.makeText(galleryActivity, "Image File can not be deleted", Toast.LENGTH_SHORT).show();
                }
                // These run after every delete, whether or not it removed anything.
                galleryActivity.popupLayout.setVisibility(View.INVISIBLE);
                galleryActivity.loadingLayout.setVisibility(View.INVISIBLE);
                galleryActivity.adapter.notifyDataSetChanged();
                return;
            case 2:
                galleryActivity.loadingLayout.setVisibility(View.INVISIBLE);
                return;
            case 3:
                galleryActivity.loadingLayout.setVisibility(View.VISIBLE);
                return;
            default:
                // The second image view stops taking clicks during a share; this method never
                // makes it clickable again.
                galleryActivity.secondImageView.setClickable(false);
                size = galleryActivity.imagePaths.size();

                int sdkInt = Build.VERSION.SDK_INT;
                Uri uri = null;

                // From TIRAMISU the picture is decoded and written to a new media store entry
                // whose content Uri is shared.
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    Bitmap bitmap = null;
                    try {
                        File file = new File(galleryActivity.imagePaths.get(galleryActivity.selectedIndex));
                        // A missing file leaves fileUri null; any exception while opening or
                        // decoding is caught and leaves bitmap null.
                        Uri fileUri = file.exists() ? Uri.fromFile(file) : null;
                        InputStream inputStream = galleryActivity.getContentResolver().openInputStream(fileUri);
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A picture that is gone or cannot be read is not shared.
                    if (bitmap == null) {
                        Toast.makeText(galleryActivity, "Image is not found in gallery to share", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The fixed name and Pictures subfolder mean each share inserts a new entry
                    // with the same requested name.
                    ContentResolver contentResolver = galleryActivity.getContentResolver();
                    String fileName = "allframestempfs.png";
                    String mimeType = "image/png";
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", fileName);
                    contentValues.put("mime_type", mimeType);
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "All Frames");

                    // A null result makes requireNonNull below throw NullPointerException before
                    // anything is written.
                    Uri insertedUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        // Set before writing and cleared only when writing fails, so it
                        // stays true once the share chooser opens.
                        galleryActivity.deleteRequested = true;
                        OutputStream outputStream = contentResolver.openOutputStream(Objects.requireNonNull(insertedUri));
                        // PNG is lossless, so the quality value does not change the output.
                        int quality = 100;

                        bitmap.compress(Bitmap.CompressFormat.PNG, quality, (FileOutputStream) outputStream);

                        Objects.requireNonNull(outputStream);
                        outputStream.close();

                        Intent share = new Intent();
                        share.setAction("android.intent.action.SEND");
                        share.putExtra("android.intent.extra.STREAM", insertedUri);
                        share.putExtra("android.intent.extra.TEXT", "All Frames App");
                        share.putExtra("android.intent.extra.SUBJECT", "Created by All Frames App");
                        share.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.frames");
                        // setFlags replaces any flags before addFlags adds to them, giving the
                        // receiving app read and write access to the Uri.
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        share.setType("image/*");

                        galleryActivity.startActivity(Intent.createChooser(share, "Share Image"));

                    } catch (IOException e2) {
                        galleryActivity.deleteRequested = false;
                        e2.printStackTrace();
                        Toast.makeText(galleryActivity, "Image is not found in gallery to share", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Below TIRAMISU the share goes ahead in this same call after the permission
                    // request, using a file Uri for the selected path when the file exists.
                    PermissionHelper.requestPermissions(galleryActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    // Both branches build the same file Uri; the one below Q also prints the path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File file2 = new File(galleryActivity.imagePaths.get(galleryActivity.selectedIndex));
                        if (file2.exists()) {
                            uri = Uri.fromFile(file2);
                        }
                    } else {
                        System.out.println("############@######@#" + galleryActivity.imagePaths.get(galleryActivity.selectedIndex));
                        File file3 = new File(galleryActivity.imagePaths.get(galleryActivity.selectedIndex));
                        if (file3.exists()) {
                            uri = Uri.fromFile(file3);
                        }
                    }
                    // A missing file leaves uri null, so nothing is shared and the screen is
                    // refreshed as after a delete, including the count check below Q.
                    if (uri != null) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.putExtra("android.intent.extra.TEXT", "All Frames App");
                        intent.putExtra("android.intent.extra.SUBJECT", "Created by All Frames App");
                        intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.frames");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setType("image/*");
                        galleryActivity.startActivity(Intent.createChooser(intent, "Share Image"));
                    } else {
                        Toast.makeText(galleryActivity, "Image is not found in gallery to share", Toast.LENGTH_SHORT).show();
                        galleryActivity.loadImages();
                        if (sdkInt < Build.VERSION_CODES.Q && size == galleryActivity.imagePaths.size()) {
                            Toast.makeText(galleryActivity, "Image File can not be deleted", Toast.LENGTH_SHORT).show();
                        }
                        galleryActivity.popupLayout.setVisibility(View.INVISIBLE);
                        galleryActivity.loadingLayout.setVisibility(View.INVISIBLE);
                        galleryActivity.adapter.notifyDataSetChanged();
                    }
                }
                return;
        }
    }
}
