/*
 * Shows the images saved in an "All Frames" pictures folder as a grid. It also removes one
 * temporary image from the media store when the screen resumes after a delete was requested.
 * onCreate binds the layout, looks up the views, records the screen size and then calls
 * loadImages. loadImages fills bitmaps and imagePaths, through MediaStore queries on API 29+ or by
 * listing the folder on older versions, and hands bitmaps to a GalleryImageAdapter whose cells are
 * sized from the screen. Clicks go to GalleryClickListener objects that receive this activity and
 * an index from 0 to 4, so they can read and change its public fields. onDestroy drops the bitmaps
 * and empties the cache directory.
 */
package com.lanvirel.menweddingdress;

import androidx.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.GalleryClickListener;
import app.editor.GalleryImageAdapter;

import bindings.ActivityGalleryBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {
    /**
     * Read and cleared only in onResume; nothing in this class sets it true, so outside code must
     * raise it for the temp-image deletion to run.
     */
    public boolean deleteRequested = false;
    public ImageView firstImageView, secondImageView, thirdImageView;
    public GridView gridView;
    public TextView emptyTextView;
    public RelativeLayout loadingLayout, popupLayout;
    /**
     * screenHeight and screenWidth size the grid cells: each cell is one fifth of the screen
     * height by one third of its width.
     */
    public int screenHeight, screenWidth, selectedIndex;
    public Uri imageUri;
    public Bitmap cachedBitmap;
    public GalleryImageAdapter adapter;
    /**
     * Final, so loadImages clears and refills this same list instead of replacing it.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * On API 29+ a path is added before its image is opened; on older versions a path is added
     * only when its bitmap decoded.
     */
    public ArrayList<String> imagePaths;
    /**
     * filePaths collects matches for the temp image in onResume; newPaths is only ever cleared
     * here.
     */
    public final ArrayList<String> filePaths = new ArrayList<>(), newPaths = new ArrayList<>();
    public ActivityGalleryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.save_image);

        ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // When the content view holds exactly one child, that child is the binding root; otherwise
        // every child is gathered and the array is passed to the mapper instead.
        View layout = (contentView.getChildCount() == 1)?contentView.getChildAt(contentView.getChildCount() - 1):null;
        int childCount = contentView.getChildCount();
        View[] views = new View[childCount];
        for (int i = 0; i < childCount; i ++) {
            views[i] = contentView.getChildAt(i);
        }
        binding = (ActivityGalleryBinding) ((layout != null)?DataBindingUtil.sMapper.b(layout):DataBindingUtil.sMapper.c(views));
        // Asks for finalization and collection before the images are decoded; these calls are only
        // hints to the runtime.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        imagePaths = new ArrayList<String>();
        popupLayout = (RelativeLayout) findViewById(R.id.popuplayout);
        emptyTextView = (TextView) findViewById(R.id.textViewMessage);
        loadingLayout = findViewById(R.id.gallery_loading);
        // The empty message stays hidden until loadImages finds nothing to show.
        emptyTextView.setVisibility(View.INVISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog.Builder messageBox = new AlertDialog.Builder(this);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adContainer);
        firstImageView = (ImageView) findViewById(R.id.imageView1);
        secondImageView = (ImageView) findViewById(R.id.imageView2);
        ImageView frameToggleImageView = (ImageView) findViewById(R.id.selectPhoto);
        thirdImageView = (ImageView) findViewById(R.id.imageView3);
        gridView = (GridView) findViewById(R.id.gridView);


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        // Each listener gets this activity plus an index that selects its action; index 0 belongs
        // to the action view.
        binding.actionView.setOnClickListener(new GalleryClickListener(this,0));

        // Must run after screenHeight and screenWidth are set, because the adapter's cell sizes
        // are derived from them.
        loadImages();

        findViewById(R.id.cancel).setOnClickListener(new GalleryClickListener(this,1));

        findViewById(R.id.cancel1).setOnClickListener(new GalleryClickListener(this,2));

        firstImageView.setOnClickListener(new GalleryClickListener(this,3));

        secondImageView.setOnClickListener(new GalleryClickListener(this,4));
    }




    @Override public void onDestroy() {
        // Recycling frees the pixel memory at once; the field is nulled so nothing later touches a
        // recycled bitmap.
        if (cachedBitmap != null) { cachedBitmap.recycle(); cachedBitmap = null; }
        imagePaths.clear(); bitmaps.clear(); newPaths.clear(); filePaths.clear();
        System.runFinalization(); Runtime.getRuntime().gc(); System.gc();
        try {
            // Errors are swallowed, and deleteRecursively stops at the first entry it cannot
            // delete, so the cache may be left partly emptied.
            deleteRecursively(getCacheDir());
        }catch (Exception ignored) {}

        Runtime.getRuntime().runFinalization(); Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("############@##@@###"+ adapter);
        secondImageView.setClickable(true);
        // Runs only on API 33+ with the flag set, which makes the inner API 29 check always true
        // here.
        if (Build.VERSION.SDK_INT >= 33 && deleteRequested) {
            newPaths.clear(); filePaths.clear();String path;
            if (Build.VERSION.SDK_INT >= 29) {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                while (cursor.moveToNext()) { path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)); System.out.println("#### absolutePathOfImage all "+ path);
                    // Keeps only existing files whose media-store path contains the fixed temp
                    // image path; just the first match is deleted below.
                    if (path.trim().contains("/storage/emulated/0/Pictures/All Frames/allframestempfs.png")) { if (new File(path).exists()) { filePaths.add(path); } System.out.println("#### absolutePathOfImage true "+ path); }
                }
                cursor.close();
            }
            if (filePaths.size() >= 1) {
                String oldPath = filePaths.get(0); File file = new File(oldPath);
                deleteImageFile(file);
            }
            // Cleared even when no match was found, so one request leads to at most one lookup.
            deleteRequested = false;
        }
    }


    /**
     * Finds the media-store row whose DATA column equals the file's absolute path and deletes it
     * through its content URI. If no row matches, nothing happens. A failed delete shows a toast
     * instead of throwing.
     */
    public void deleteImageFile(File file) {
        // Set up the projection (we only need the ID)
        String[] projection = { MediaStore.Images.Media._ID };

        // Match on the file path
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[] { file.getAbsolutePath() };

        // Query for the ID of the media matching the file path
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        if (c.moveToFirst()) {
            // We found the ID. Deleting the item via the content provider will also remove the file
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(queryUri, id); try {
                contentResolver.delete(deleteUri, null, null);
            }catch (Exception e) {  Toast.makeText(this,"Image File can not be deleted", Toast.LENGTH_SHORT).show(); }
        }
        c.close();
    }



    /**
     * Depth-first: each child is deleted before its directory, and the method returns false as
     * soon as any child fails, leaving the rest in place. A null or missing path also gives false.
     * Example: a directory holding one file deletes the file, then the directory, and returns
     * true.
     */
    public boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] dir = file.list();
            for (String aDir : dir) {
                boolean success = deleteRecursively(new File(file, aDir));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if(file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Rebuilds the gallery from storage each time; both lists are cleared first, so repeated calls
     * do not duplicate entries.
     */
    public void loadImages() {
        /// loading imageview from file path
        bitmaps.clear(); imagePaths.clear();
        Bitmap bitmap;

        if (Build.VERSION.SDK_INT>= 29) {
            String imagePath = "/storage/emulated/0/Pictures/All Frames";
            System.out.println("#### imagePath all "+imagePath);
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            // Scans every external image row and keeps existing paths that contain the All Frames
            // folder path; the imagePath string above is only printed.
            while (cursor.moveToNext()) { String absolutePathOfImage = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)); System.out.println("#### absolutePathOfImage all "+ absolutePathOfImage); if (absolutePathOfImage.trim().contains("/storage/emulated/0/Pictures/All Frames")) { if (new File(absolutePathOfImage).exists()) { imagePaths.add(absolutePathOfImage); }  System.out.println("#### absolutePathOfImage true "+ absolutePathOfImage); } }
            cursor.close(); InputStream inputStream = null;

            for (int i = 0; i < imagePaths.size(); i ++) {
                // Each kept path needs a second query, matching DATA exactly, to get its _ID,
                // because the image is opened through a content URI rather than by file path.
                String[] queryProjection = {MediaStore.Images.Media._ID}; String queryImagePath = new File(imagePaths.get(i)).getAbsolutePath();
                String queryCondition = MediaStore.Images.Media.DATA + " = ?"; String[] queryConditionArgs = new String[] {queryImagePath};
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI; ContentResolver contentResolver = getContentResolver();
                Cursor cursor1 = contentResolver.query(imageUri,queryProjection,queryCondition,queryConditionArgs,null);
                // decodeStream's result is added without a null check, and a path whose row is not
                // found adds no bitmap.
                if (cursor1.moveToFirst()) { long imgId = cursor1.getLong(cursor1.getColumnIndexOrThrow("_id")); Uri finalUri = ContentUris.withAppendedId(imageUri,imgId); try{ inputStream = getContentResolver().openInputStream(finalUri); } catch (FileNotFoundException e) { e.printStackTrace(); inputStream = null; } if (inputStream != null) { bitmaps.add(BitmapFactory.decodeStream(inputStream)); try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); } } }
                cursor1.close();
            }

            if (bitmaps.size() > 0) {
                // Example: on a 1080x1920 screen each cell gets 1920/5 = 384 and 1080/3 = 360.
                adapter = new GalleryImageAdapter(this, this, bitmaps, screenHeight / 5, screenWidth / 3);
                gridView.setAdapter(adapter);
            } else {
                emptyTextView.setVisibility(View.VISIBLE);
            }
        } else {
            // Before API 29 the folder is read directly from external storage, and names
            // containing "Temp" are skipped.
            File home = new File(Environment.getExternalStorageDirectory().getPath() + "/All Frames");
            if (home.listFiles() != null) {
                int path = home.listFiles().length; System.out.println("@@@@@@@@@ path "+path);
                for (int i = 0; i < path; i ++) {
                    if (!home.listFiles()[i].getAbsolutePath().contains("Temp") && home.listFiles()[i].getAbsolutePath().contains("All Frames")) {
                        bitmap = BitmapFactory.decodeFile(home.listFiles()[i].getAbsolutePath());
                        System.out.println("########## path "+home.listFiles()[i].getAbsolutePath());
                        if (bitmap != null) {
                            bitmaps.add(bitmap);
                            imagePaths.add(home.listFiles()[i].getAbsolutePath());
                        }
                    }
                }
                if (bitmaps.size() > 0) {
                    adapter = new GalleryImageAdapter(this, this, bitmaps, screenHeight / 5, screenWidth / 3);
                    gridView.setAdapter(adapter);
                } else {
                    emptyTextView.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    Toast.makeText(this, "No saved Images...", Toast.LENGTH_SHORT).show();
                }
            }else {
                emptyTextView.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // While the popup is showing, back only hides it and the activity stays open.
        if (popupLayout.getVisibility() == View.VISIBLE) {
            popupLayout.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Makes secondImageView clickable again each time focus changes, as onResume also does.
        secondImageView.setClickable(true);
    }
}
