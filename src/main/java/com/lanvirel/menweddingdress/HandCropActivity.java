/*
 * Lets the user erase parts of an image loaded from "temp_img.png" in the directory given by the
 * "image_Uri" extra, after scaling it to fit the screen minus margins. When consent is stored and
 * a network is connected, onCreate also loads a banner ad. It sizes the crop frame to the scaled
 * bitmap, places an EraseView over it, and writes the scaled bitmap to "temp_img_ori.png" in a
 * private app directory. Buttons use HandCropClickListener objects with indexes 0 to 7, which
 * receive this activity and work on its public fields. resetCropView rebuilds the EraseView from
 * sourceBitmap, and back presses only show a panel until performBackPressed is called.
 */
package com.lanvirel.menweddingdress;

import com.google.android.gms.ads.AdRequest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.editor.EraseView;
import app.editor.HandCropClickListener;

import state.AppOpenManager;
import com.google.android.gms.ads.AdView;

import startup.AppInitializer;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class HandCropActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout backPanel, overlayLayout, loadingLayout, cropFrame, containerLayout, toolbarLayout;
    public ImageButton rotateLeftButton, flipButton, rotateRightButton;
    public Button secondActionButton, firstActionButton, leftButton, rightButton;
    public ImageView overlayImage, previewImage;
    public TextView topLabel, bottomLabel;
    public final Handler handler = new Handler();
    public int  screenHeight, screenWidth;
    /**
     * sourceBitmap is the scaled image the erase view works on; previewBitmap is only released in
     * onDestroy here.
     */
    public Bitmap sourceBitmap, previewBitmap; public EraseView cropView;
    public ProgressDialog progressDialog;
    public AdView adView;

    // Lets the click listeners run the default back behaviour, which onBackPressed overrides.
    public static void performBackPressed(HandCropActivity activity) {
        activity.defaultBackPressed();
    }

    /**
     * Same depth-first delete as in the gallery: it returns false at the first failed child, and
     * also for a null or missing path.
     */
    public static boolean deleteRecursively(File file) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_cropimage);
        // With no stored preferences yet, an AppInitializer is created and no ad is loaded on this
        // visit.
        if (AppInitializer.preferences != null) {
            if (AppInitializer.preferences.getBoolean("consent", false)) {
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                Boolean isNetworkAvailable = false;
                if (conMgr != null) {
                    NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
                    if (netInfo != null) {
                        // Any single network in the CONNECTED state is enough to count as online.
                        for (int i = 0; i < netInfo.length; i ++) {
                            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) { isNetworkAvailable = true; break; }
                        }
                    }
                }
                if (isNetworkAvailable) {
                    // Resets the shared skipAppOpenAd flag to false before the banner is
                    // requested.
                    AppOpenManager.skipAppOpenAd = false; adView = (AdView) findViewById(R.id.adView); adView.loadAd(new AdRequest.Builder().build());
                }
            }
        } else {
            new AppInitializer((Context) this);
        }
        toolbarLayout = (RelativeLayout) findViewById(R.id.backPanel);
        secondActionButton = (Button) findViewById(R.id.buttonRemoveAll);
        firstActionButton = (Button) findViewById(R.id.buttonToggleErasing);
        leftButton = (Button) findViewById(R.id.buttonX);
        rightButton = (Button) findViewById(R.id.buttonConfirm);
        backPanel = findViewById(R.id.back_panel);

        backPanel.setVisibility(View.INVISIBLE);

        leftButton.setOnClickListener(new HandCropClickListener(this, 0));
        rightButton.setOnClickListener(new HandCropClickListener(this, 1));
        cropFrame = (RelativeLayout) findViewById(R.id.CropLayout);
        rotateLeftButton = (ImageButton) findViewById(R.id.buttonRotate);
        flipButton = (ImageButton) findViewById(R.id.flip);
        containerLayout = (RelativeLayout) findViewById(R.id.container_for_imageView);
        rotateRightButton = (ImageButton) findViewById(R.id.buttonRotate_forward);
        ImageView imageView = findViewById(R.id.hand_crop_image);
        previewImage = (ImageView) findViewById(R.id.ImageView);
        topLabel = (TextView) findViewById(R.id.textViewTop);
        bottomLabel = (TextView) findViewById(R.id.textViewBottom);
        loadingLayout = (RelativeLayout) findViewById(R.id.LoadingPanel);

        loadingLayout.setVisibility(View.INVISIBLE);
        overlayImage = (ImageView) findViewById(R.id.ImageViewZoom);
        overlayLayout = (RelativeLayout) findViewById(R.id.LLZoom);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        float dpi = getResources().getDisplayMetrics().density;  System.out.println("************"+dpi);
        // h is the target width and w the target height: the screen width minus 40dp and the
        // screen height minus 100dp. Example: 1080x1920 at density 3 gives h = 960 and w = 1620.
        int h = screenWidth - (int)(40 * dpi); int w = screenHeight - (int)(100  * dpi);

        String imagePath = getIntent().getStringExtra("image_Uri");
        Uri.parse(imagePath);

        // If the file cannot be read, sourceBitmap stays null; the scaling then throws, is
        // ignored, and the null check below finishes the activity.
        try { File f = new File(imagePath, "temp_img.png"); FileInputStream in = new FileInputStream(f); sourceBitmap = BitmapFactory.decodeStream (in); in.close();
        } catch (IOException e) { e.printStackTrace(); }
        try {
            int image = sourceBitmap.getWidth();
            int image1 = sourceBitmap.getHeight();
            float oldWidth = image;
            float oldHeight = image1;
            float newWidth = h;
            float newHeight = w;
            float scaleFactor;
            // The smaller of the two ratios keeps the aspect ratio inside the box, and small
            // images are scaled up too. Example: 2000x3000 into 960x1620 gives min(0.48, 0.54) =
            // 0.48, so the result is 960x1440.
            if ((image1 == w) && (image == h)) {
                scaleFactor = 1;
            }else {
                scaleFactor = Math.min(newWidth / oldWidth, newHeight / oldHeight);
            }
            image = (int)(oldWidth * scaleFactor);
            image1 = (int)(oldHeight * scaleFactor);
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap,image,image1,true);
        }catch (Exception ignored) {}
        if (sourceBitmap == null) {
            super.finish();
            return;
        }

        // The frame is sized exactly to the bitmap so that the EraseView added to it lines up
        // pixel for pixel.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropFrame.getLayoutParams();
        params.height = sourceBitmap.getHeight();
        params.width = sourceBitmap.getWidth();
        cropFrame.setLayoutParams(params);
        cropView = new EraseView(this, sourceBitmap, overlayImage, overlayLayout);
        cropFrame.addView(cropView);
        rotateLeftButton.setOnClickListener(new HandCropClickListener(this, 2));
        firstActionButton.setOnClickListener(new HandCropClickListener(this, 3));
        secondActionButton.setOnClickListener(new HandCropClickListener(this, 4));
        rotateRightButton.setOnClickListener(new HandCropClickListener(this, 5));
        flipButton.setOnClickListener(new HandCropClickListener(this, 6));
        ((ImageButton) findViewById(R.id.button7)).setOnClickListener(new HandCropClickListener(this, 7));
        Bitmap bitmap = sourceBitmap;
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        // getDir creates the directory if needed; the scaled bitmap is saved there as a lossless
        // PNG.
        File directory = contextWrapper.getDir("Drip Effect", Context.MODE_PRIVATE);
        File file = new File(directory, "temp_img_ori.png"); FileOutputStream fileOutputStream = null;
        try { fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        }catch (Exception e) { e.printStackTrace(); }
        finally { try { fileOutputStream.close(); }catch (IOException e) { e.printStackTrace(); } }
        directory.getAbsolutePath();
    }

    @Override
    public void onDestroy() {
        // Bitmaps are recycled and nulled after super.onDestroy, and the views in the image
        // container are removed before the cache is emptied.
        super.onDestroy();
        if (sourceBitmap != null) { sourceBitmap.recycle(); sourceBitmap = null; }
        if (previewBitmap != null) { previewBitmap.recycle(); previewBitmap = null; }
        RelativeLayout r = (RelativeLayout) findViewById(R.id.ImageContainerId); r.removeAllViews(); try {
            deleteRecursively(getCacheDir());
        }catch (Exception ignored) {}
        Runtime.getRuntime().runFinalization(); Runtime.getRuntime().gc();
    }

    /**
     * Drops the current erase view and clears the preview, then builds a fresh EraseView from
     * whatever sourceBitmap holds at call time, with the frame resized to match it.
     */
    public void resetCropView()
    {
        cropFrame.removeAllViews();
        previewImage.setImageBitmap(null);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropFrame.getLayoutParams();
        params.height = sourceBitmap.getHeight();
        params.width = sourceBitmap.getWidth();
        cropFrame.setLayoutParams(params);

        cropView = new EraseView(this, sourceBitmap, overlayImage, overlayLayout);
        cropFrame.addView(cropView);
    }


    /**
     * Back never leaves directly; it only reveals backPanel, and leaving goes through
     * performBackPressed.
     */
    @Override
    public void onBackPressed()
    {
        backPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Private, so outside classes reach the default back behaviour only through the static
     * performBackPressed.
     */
    private void defaultBackPressed() {
        super.onBackPressed();
    }
}
