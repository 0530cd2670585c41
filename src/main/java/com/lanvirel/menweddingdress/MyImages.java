/*
 * Shows a grid of images found under the MenWeddingDress folder. onCreate records the screen size,
 * creates imagePaths and calls loadImages, which fills imagePaths and loadedBitmaps from the media
 * store on API 29 and up, or from a folder on shared storage below that, and then sizes the grid
 * cells from the screen. From API 33, onResume removes one media store entry when
 * pendingImageDelete is set, and onDestroy releases bitmaps and empties the cache directory.
 * onPause and onResume clear the static AppOpenManager.skipAppOpenAd that MainActivity sets on
 * restart.
 */
package com.lanvirel.menweddingdress;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.ImageActionListener;
import app.editor.MyImagesAdapter;

import state.AppOpenManager;

import startup.AppInitializer;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import grid.GridItemClickListener;

public class MyImages extends AppCompatActivity {

    public RelativeLayout previewLayout;
    public ImageView shareImageButton, deleteButton, backButton, emptyIcon;
    public int screenHeight, screenWidth, pageIndex;
    public GridView imageGrid;
    public TextView emptyText;
    /**
     * Paths found by loadImages. In the legacy branch each path is added together with its decoded
     * bitmap, so the two lists line up by index; on API 29 and up, a path stays here even when no
     * bitmap was loaded for it.
     */
    public ArrayList imagePaths;
    public Bitmap currentBitmap;
    public final ArrayList bitmapCache = new ArrayList();
    public final ArrayList loadedBitmaps = new ArrayList();
    /**
     * When true, the next onResume on API 33 or later deletes the saved menweddingdress.png entry
     * and then clears the flag.
     */
    public boolean pendingImageDelete = false;
    public final ArrayList imagePathsToDelete = new ArrayList();
    public Uri imageUri;
    public final ArrayList unusedBitmaps = new ArrayList();

    public MyImages() {
        new Handler();
    }

    @Override
    public final void onPause() {
        AppOpenManager.skipAppOpenAd = false;
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Only currentBitmap is recycled; the two bitmap lists are just cleared. Deleting the
        // cache directory also removes the directory itself, and any failure there is ignored so
        // that super.onDestroy still runs.
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        bitmapCache.clear();
        loadedBitmaps.clear();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception ignored) {
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }


    /**
     * Returns false for null or for a path that is neither a file nor a directory. A directory has
     * its children removed depth first; the first child that cannot be deleted stops the walk with
     * false, leaving the remaining children and the directory in place. An empty directory goes
     * straight to its own delete, and a null file.list() result throws.
     */
    public final boolean deleteRecursively(File file) {
        if (file == null || !file.isDirectory()) {
            return file != null && file.isFile() && file.delete();
        }
        String[] children = file.list();
        for (int i = 0; i < children.length; i++) {
            boolean deleteRecursively = deleteRecursively(new File(file, children[i]));

            if (!deleteRecursively) {
                return false;
            }
        }
        return file.delete();
    }

    /**
     * Same check as in MainActivity: true once any network reports CONNECTED, false when the
     * manager or the array is missing.
     */
    public final Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void loadImages() {
        // Both lists are cleared first, so a repeat call rebuilds them rather than appending.
        // imagePaths must already exist and screenHeight and screenWidth must be set, as onCreate
        // ensures before calling.
        loadedBitmaps.clear();
        imagePaths.clear();
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection =
                    {MediaStore.Images.Media.DATA};
            Cursor cursor =
                    contentResolver.query(uri, projection, null, null, null);
            String columnIndex = "";
            while (cursor.moveToNext()) {
                columnIndex =
                        cursor.getString(cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA));
                // This is a substring test on the stored file path, so any path containing that
                // folder prefix matches; rows whose file no longer exists are skipped.
                if (columnIndex.trim().contains("/storage/emulated/0/Pictures/MenWeddingDress")) {
                    File file = new File(columnIndex);
                    if (file.exists()) {
                        imagePaths.add(columnIndex);
                    }
                }
            }
            cursor.close();
            // Second pass: each path is looked up again by exact DATA match to get its _ID, and
            // the image is read through the resulting content URI rather than the raw path. A path
            // with no matching row, or no openable stream, adds no bitmap.
            for (int i = 0; i < imagePaths.size(); i++) {

                File file1 = new File((String) imagePaths.get(i));
                String filePath = file1.getAbsolutePath();
                contentResolver = getContentResolver();
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                projection = new String[]{MediaStore.Images.ImageColumns._ID};
                String selection = MediaStore.Images.ImageColumns.DATA + " = ?";

                String[] selectionArgs =
                        {filePath};
                cursor =
                        contentResolver.query(uri, projection, selection, selectionArgs, null);
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                    Uri contentUri =
                            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                    InputStream inputStream = null;
                    try {
                        inputStream = getContentResolver().openInputStream(contentUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (inputStream != null) {
                        Bitmap bitmap =
                                BitmapFactory.decodeStream(inputStream);
                        loadedBitmaps.add(bitmap);
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                cursor.close();
            }
            // Cells get a fifth of the screen height and a third of its width; on a 1080 by 2400
            // screen that is 480 and 360 pixels. With no bitmaps, the grid is made invisible and
            // the empty text is shown, without a toast.
            if (loadedBitmaps.size() > 0) {
                MyImagesAdapter adapter =
                        new MyImagesAdapter(this, loadedBitmaps, screenHeight / 5, screenWidth / 3);
                imageGrid.setAdapter(adapter);
            } else {
                imageGrid.setVisibility(View.INVISIBLE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            // Below API 29 the folder is read directly: files whose path contains Temp are
            // skipped, and files that fail to decode are left out of both lists.
            File path = new File(Environment.getExternalStorageDirectory().getPath() + "/MenWeddingDress");
            if (path.listFiles() != null) {
                int len = path.listFiles().length;
                for (int zz = 0; zz < len; zz++) {
                    if (!path.listFiles()[zz].getAbsolutePath().contains("Temp")
                            && path.listFiles()[zz].getAbsolutePath().contains("MenWeddingDress")) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(path.listFiles()[zz].getAbsolutePath());
                        if (myBitmap != null) {
                            loadedBitmaps.add(myBitmap);
                            imagePaths.add(path.listFiles()[zz].getAbsolutePath());
                        }
                    }
                }
                if (loadedBitmaps.size() > 0) {
                    MyImagesAdapter adapter = new MyImagesAdapter(this, loadedBitmaps, screenHeight / 5, screenWidth / 3);
                    imageGrid.setAdapter(adapter);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    imageGrid.setVisibility(View.GONE);
                    Toast.makeText(MyImages.this, "No saved Images...", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A missing or unreadable folder gives a null listFiles(), so only the empty text
                // is shown and the grid keeps its visibility.
                emptyText.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // A visible preview is hidden first; only a press made while the preview is hidden leaves
        // the screen.
        if (previewLayout.getVisibility() == View.VISIBLE) {
            previewLayout.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_images);
        RelativeLayout adTopLayout = (RelativeLayout) findViewById(R.id.myImagesBanner);

        // When prefs is null, AppInitializer is built here with no network check, unlike in
        // onRestart.
        if(AppInitializer.prefs != null){
            boolean b = AppInitializer.prefs.getBoolean("consent",false);
            if(b){
                isNetworkAvailable();
            }
        }else{
            new AppInitializer((Context) MyImages.this);
        }

        backButton = (ImageView) findViewById(R.id.myImageBackBtn);
        emptyText = (TextView) findViewById(R.id.emptyText);
        // Created before loadImages runs, since that method clears it on entry.
        imagePaths = new ArrayList();
        previewLayout = (RelativeLayout) findViewById(R.id.previewLayout);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        RelativeLayout adBottomLayout = (RelativeLayout) findViewById(R.id.myImagesBottomBanner);

        shareImageButton = (ImageView) findViewById(R.id.shareMyImageBtn);
        deleteButton = (ImageView) findViewById(R.id.deleteMyImageBtn);
        emptyIcon = (ImageView) findViewById(R.id.emptyIcon);
        imageGrid = (GridView) findViewById(R.id.myImageGridView);
        // The screen size must be read before loadImages, which divides these values to get the
        // grid cell size.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        backButton.setOnClickListener(new ImageActionListener(this, 0));
        // The share and delete listeners are attached only after the first load has finished.
        imageGrid.setOnItemClickListener(new GridItemClickListener(this, 1));
        loadImages();
        shareImageButton.setOnClickListener(new ImageActionListener(this, 1));
        deleteButton.setOnClickListener(new ImageActionListener(this, 2));
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        if(isNetworkAvailable()){
            if(AppInitializer.prefs == null){
                new AppInitializer((Context) MyImages.this);
            }

        }
    }

    @Override
    public final void onResume() {
        deleteButton.setClickable(true);
        AppOpenManager.skipAppOpenAd = false;
        // The cleanup below runs only on API 33 and up, and only while the flag is set; the flag
        // is cleared even when nothing matched.
        if (Build.VERSION.SDK_INT >= 33) {
            // Remove the saved menweddingdress.png entry from the media store once
            if (pendingImageDelete) {
                unusedBitmaps.clear();
                imagePathsToDelete.clear();

                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver contentResolver = getContentResolver();
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String[] projection =
                            {MediaStore.Images.Media.DATA};
                    Cursor cursor =
                            contentResolver.query(uri, projection, null, null, null);
                    String columnIndex = "";
                    while (cursor.moveToNext()) {
                        columnIndex =
                                cursor.getString(cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA));
                        System.out.println("#### absolutePathOfImage all " + columnIndex);
                        // Matches the one saved file name by path; only the first existing match
                        // is passed to deleteFromMediaStore.
                        if (columnIndex.trim().contains("/storage/emulated/0/Pictures/MenWeddingDress/menweddingdress.png")) {
                            File file = new File(columnIndex);
                            if (file.exists()) {
                                imagePathsToDelete.add(columnIndex);
                            }
                            System.out.println("#### absolutePathOfImage true " + columnIndex);
                        }
                    }
                    cursor.close();
                }
                if (imagePathsToDelete.size() >= 1) {
                    String ss = (String) imagePathsToDelete.get(0);
                    File fdelete = new File(ss);
                    deleteFromMediaStore(fdelete);
                }
                pendingImageDelete = false;
            }

        }


        super.onResume();
    }


    /**
     * Finds the media store row whose DATA equals the file's absolute path and deletes it through
     * its content URI using the content resolver, rather than File.delete. Only the first row is
     * used; no matching row does nothing, and a failed delete shows a toast.
     */
    public final void deleteFromMediaStore(File file) {
        String[] projection =
                {MediaStore.Images.ImageColumns._ID};
        String selection =
                MediaStore.Images.ImageColumns.DATA + " = ?";
        String[] selectionArgs =
                {file.getAbsolutePath()};
        Cursor cursor =
                getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor.moveToFirst()) {
            int columnIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor
                    .getLong(columnIndex));
            try {
                ContentResolver contentResolver = getContentResolver();
                contentResolver.delete(uri, null, null);
            } catch (Exception ignored) {
                Toast.makeText(this, "Image File can not be deleted", Toast.LENGTH_SHORT).show();
            }

        }
        cursor.close();
    }

}
