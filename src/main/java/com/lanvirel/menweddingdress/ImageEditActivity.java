/*
 * Hosts a photo editor. onCreate loads a picture from temp_img.png in the directory named by the
 * "image_Uri" extra and places it over a selectable background drawable, where touch gestures can
 * move, scale, rotate and fade it. Each touch event goes to four gesture detectors whose handlers
 * receive this activity. onTouch then rebuilds the shared transformMatrix from the public scale,
 * rotation, focusX, focusY and alpha fields. Brightness and saturation filters always redraw from
 * originalBitmap, so each seek bar change replaces the previous filter instead of stacking on it.
 * Clicks and seek bars are routed through listeners that get an integer selector, onActivityResult
 * brings in new images from the gallery or other screens, and onBackPressed steps back through the
 * visible panels instead of leaving.
 */
package com.lanvirel.menweddingdress;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdLoader;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ActionTask;
import app.editor.AlphaHandler;
import app.editor.BackgroundAdapter;
import app.editor.DragHandler;
import app.editor.EditorSeekBarListener;
import app.editor.GridItemDecoration;
import app.editor.ImageEditClickListener;
import app.editor.ImageStyleAdapter;
import app.editor.RotationHandler;
import app.editor.PanGestureDetector;
import app.editor.RotationGestureDetector;
import app.editor.ScaleListener;
import app.editor.ScreenshotTask;
import app.editor.TwoFingerGestureDetector;

import app.tasks.DispatchRunnable;

import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import startup.AppInitializer;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import n0.G_2;
import state.AppOpenManager;

public class ImageEditActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Passed to BackgroundAdapter in onCreate as its size argument.
     */
    public final int mMaximumScreenShoot = 46;
    public static boolean showDebugOutput;
    /**
     * Unfiltered source image: both filter methods draw from it, resetImageMatrix reads its size,
     * and onDestroy recycles it.
     */
    public Bitmap originalBitmap = null;
    public Bitmap previewBitmap = null;
    public Bitmap tempBitmap;
    public String tempValue;
    public NativeAd mNativeAd_Holder;
    public com.google.android.gms.ads.AdLoader adLoader;
    /**
     * Bitmap decoded in onCreate. Its width and height set the first focus point and
     * imageWidth/imageHeight, and the request-22 result in onActivityResult replaces it.
     */
    public Bitmap workingBitmap = null;
    /**
     * Single matrix reused by onCreate, resetImageMatrix and onTouch. Each of them starts from
     * reset(), so no earlier transform carries over.
     */
    public final Matrix transformMatrix = new Matrix();
    /**
     * Gesture state read by onTouch. A scale of 1 and rotation of 0 mean no zoom or turn, and the
     * focus point is where the scaled image centre is placed.
     */
    public float scale = 1.0f;
    public float rotation = 0.0f;
    public float focusX = 0.0f;
    public float focusY = 0.0f;
    /**
     * Image alpha from 0 (transparent) to 255 (opaque), applied through ImageView.setAlpha after
     * each rebuild of the matrix.
     */
    public int alpha = 255;
    public Boolean defaultFlag = true;
    public int imageWidth, imageHeight, screenWidth, initialWidth, screenHeight;
    public HorizontalScrollView horiscrll;

    public ScaleGestureDetector scaleDetector;
    public RotationGestureDetector rotationDetector;
    public PanGestureDetector moveDetector;
    public TwoFingerGestureDetector dragDetector;
    public AdView adView;
    public float pivotX;
    public float pivotY;
    public ImageView imageView, backgroundImageView;
    public Uri savedUri = null;

    /**
     * Grid settings passed to GridItemDecoration for both recyclers.
     */
    public final int columns = 2;
    public final int spacing = 5;
    public final boolean include_edge = true;
    public ProgressDialog progressDialog;
    public int brightnessProgress;

    public Button doneButton;
    public Uri tempUri;
    public CropImageView cropImageView;
    public SharedPreferences preferences;
    public Bitmap galleryBitmap;
    /**
     * Created by the no-argument constructor while the activity is being built, so it posts to the
     * thread that builds the activity, which on Android is the main thread.
     */
    public final Handler mHandler = new Handler();
    public int styleIndex = 0;
    /**
     * True when applyBrightness ran last, false when applySaturation ran last.
     */
    public boolean brightnessApplied = false;
    public final int mAPISDK = Build.VERSION.SDK_INT;

    /**
     * Mirrors src left to right: preScale(-1, 1) negates x, and Bitmap.createBitmap applies the
     * matrix into a new bitmap of the same size with filtering on, leaving src unchanged.
     */
    public static Bitmap flipImage(Bitmap src) {
        // create new matrix for transformation
        Matrix matrix = new Matrix();
        // flip horizontally
        matrix.preScale(-1.0f, 1.0f);

        // return transformed image
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Writes bitmapInput as PNG to temp_img_zoom.png in the app-private directory from getDir,
     * replacing any earlier file of that name. It returns the directory path rather than the file
     * path, so readers must append the file name. PNG is lossless, so the quality value 100 has no
     * effect. A compress failure is only printed, and the path is still returned.
     */
    public static String saveToInternalStorage(final ImageEditActivity mActivity, Bitmap bitmapInput) {
        ContextWrapper cw = new ContextWrapper(mActivity.getApplicationContext());
        // getDir creates the directory if needed and adds the platform's "app_" prefix to its
        // name.
        File directory = cw.getDir("Men Wedding Dress", Context.MODE_PRIVATE);
        File myPath = new File(directory, "temp_img_zoom.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapInput.compress(Bitmap.CompressFormat.PNG, 100, fos); //100 best and 0 low
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Saturation Seek
     *
     * @param mActivity the editor activity
     */
    public static void applySaturation(final ImageEditActivity mActivity) {

        // Redraws originalBitmap at the saturation seek bar's level. The bar runs 0 to 512 and is
        // divided by 256, so 256 (the start value) gives 1.0 and an unchanged image, 512 gives 2.0
        // for doubled colour intensity, and 0 gives grayscale. Because the source is always
        // originalBitmap, any filter already shown in imageView is discarded. Clearing
        // brightnessApplied records saturation as the last filter.
        mActivity.brightnessApplied = false;
        // On first use the filter source is taken from the bitmap currently displayed. The cast
        // requires that drawable to be a BitmapDrawable.
        if (mActivity.originalBitmap == null)
            mActivity.originalBitmap = ((BitmapDrawable) mActivity.imageView.getDrawable()).getBitmap();

        float value = (float) mActivity.saturationSeekBar.getProgress() / 256f; //to 2
        System.out.println("Saturation: " + String.valueOf(value));
        ColorMatrix colorMatrix = new ColorMatrix();
        Bitmap inputBitmap = mActivity.originalBitmap;
        colorMatrix.setSaturation(value);
        ImageView imageView = (ImageView) mActivity.imageView;
        // The output is always ARGB_8888, whatever the source config.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(inputBitmap, 0, 0, paint);
        imageView.setImageBitmap(outputBitmap);
    }

    /**
     * Brightness Seek
     *
     * @param mActivity the editor activity
     */
    public static void applyBrightness(final ImageEditActivity mActivity) {

        // Adds one offset to the red, green and blue channels of originalBitmap and shows the
        // result. The offset is brightnessProgress minus 255: 255 leaves the image unchanged, 300
        // adds 45 to each channel, and 200 subtracts 55. The colour filter clamps results to
        // 0–255. Setting brightnessApplied marks brightness as the last filter.
        mActivity.brightnessApplied = true;
        if (mActivity.originalBitmap == null)
            mActivity.originalBitmap = ((BitmapDrawable) mActivity.imageView.getDrawable()).getBitmap();

        float value = (float) mActivity.brightnessProgress - 255f;
        System.out.println("Brightness: " + String.valueOf(value));

        // Row-major 4x5 colour matrix: each of R, G and B keeps its own value plus the offset in
        // the fifth column, and the last row passes alpha through untouched.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0
        });

        ImageView imageView = (ImageView) mActivity.imageView;
        Bitmap inputBitmap = mActivity.originalBitmap;
        // The output keeps the source's bitmap config.
        Bitmap outputBitmap = Bitmap.createBitmap(
                inputBitmap.getWidth(),
                inputBitmap.getHeight(),
                inputBitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(inputBitmap, 0, 0, paint);
        imageView.setImageBitmap(outputBitmap);
    }

    /**
     * Lets code that holds only the activity reach the private superOnBackPressed and so run the
     * default back behaviour.
     */
    public static void callSuperOnBackPressed(ImageEditActivity mActivity) {
        mActivity.superOnBackPressed();
    }

    // Runs the default back handling, which the overridden onBackPressed never does
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Deletes depth first: every child is removed before its directory, and the first failed
     * delete stops the walk and returns false, leaving the rest in place. The directory passed in
     * is deleted last as well, so deleteRecursive(getCacheDir()) removes the cache directory
     * itself. Null, or a path that is neither file nor directory, returns false.
     */
    public final boolean deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    /**
     * Renders the gallery_image view at its measured size into a new ARGB_8888 bitmap. Returns
     * null if anything throws, for example when the view is unmeasured and its size is 0, which
     * Bitmap.createBitmap rejects.
     */
    public final Bitmap captureScreen() {
        Bitmap bitmap = null;
        try {
            View v1 = this.findViewById(R.id.gallery_image);
            // Sets the view's background to colour 0 (transparent) so no background fill appears
            // in the capture. The change stays on the view after the call.
            v1.setBackgroundColor(0);
            bitmap = Bitmap.createBitmap(v1.getMeasuredWidth(), v1.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v1.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Returns true only when the top activity of the first running task belongs to a package other
     * than this app's. If the lookup throws, for example on an empty task list, it returns false.
     */
    public final boolean isForegroundActivity(Context context) {
        boolean isForeground = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The first in the list of RunningTasks is always the foreground task.
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
            String foregroundTaskPackageName = foregroundTaskInfo.topActivity.getPackageName();
            boolean otherActivityIsInFocus = !foregroundTaskPackageName .equals(context.getPackageName());
            if (otherActivityIsInFocus) isForeground = true;
        } catch (Exception e) {
            isForeground = false;
        }
        return isForeground;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Looked up first because the ad branch below may show it.
        loadingLayout = findViewById(R.id.LoadingLayout);

        // Ad work runs only when AppInitializer has loaded its preferences, the stored "consent"
        // flag is true and at least one network reports CONNECTED. When prefs is null, an
        // AppInitializer is built instead and no ad work happens in this onCreate.
        if (AppInitializer.prefs != null) {
            boolean consentGranted = AppInitializer.prefs.getBoolean("consent", false);
            if (consentGranted) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                boolean isConnected = false;
                if (cm != null) {
                    NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
                    if (allNetworkInfo != null) {
                        for (NetworkInfo info : allNetworkInfo) {
                            if (info.getState() == NetworkInfo.State.CONNECTED) {
                                isConnected = true;
                                break;
                            }
                        }
                    }
                }
                if (isConnected) {
                    // Sets the app-open skip flag before other ad work, then hands a
                    // DispatchRunnable its own single-thread executor.
                    AppOpenManager.skipAppOpenAd = true;
                    final Executor executor = Executors.newSingleThreadExecutor();
                    executor.execute(new DispatchRunnable(this, 20, executor));

                    adView = findViewById(R.id.native_ad_view);
                    adView.loadAd(new AdRequest.Builder().build());

                    // When an ad is already held in AdLoader.imageEditAd, the loading overlay is
                    // shown and ScreenshotTask with selector 1 is posted to run after 2.5 s.
                    // Otherwise a new AdLoader is started with selector 2.
                    if (AdLoader.imageEditAd != null) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(new ScreenshotTask(this, 1), 2500);
                        AdLoader.imageEditAd.setFullScreenContentCallback(new ActionTask(1, this));
                    } else {
                        new AdLoader(this, 2);
                    }
                }
            }
        } else {
            new AppInitializer((Context) this);
        }

        // screen size
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        horiscrll = findViewById(R.id.option_LV);
        horiscrll.setSmoothScrollingEnabled(true);
        initialWidth = screenWidth;
        // Runs only when no ad is preloaded: the options strip animates from a scroll offset of
        // twice the screen width back to 0 over 1.8 s. On a 1080-pixel screen it slides in from
        // 2160.
        if (AdLoader.imageEditAd == null) {
            ObjectAnimator xTranslate = ObjectAnimator.ofInt(horiscrll, "scrollX", initialWidth * 2, 0);
            xTranslate.setDuration(1800);
            xTranslate.start();
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        ProgressBar pBar = findViewById(R.id.mProgressBarFro_Progress);
        RelativeLayout mRvAdHolder = findViewById(R.id.main_content);
        // main_content starts hidden, as do the tools, crop, options and bottom layouts below.
        // Only the category menu is made visible.
        mRvAdHolder.setVisibility(View.INVISIBLE);
        new F1.d_2(0);

        brightnessSeekBar = findViewById(R.id.brightnessbar);
        saturationSeekBar = findViewById(R.id.saturationbar);

        toolsLayout = findViewById(R.id.tool_container);
        toolsLayout.setVisibility(View.INVISIBLE);
        zoomButton = findViewById(R.id.zoombtn);
        zoomLabel = findViewById(R.id.zoom_label);
        doneButton = findViewById(R.id.done_btn);
        cropLayout = findViewById(R.id.fragment_crop);
        cropLayout.setVisibility(View.INVISIBLE);
        cropImageView = findViewById(R.id.cropimageview);
        // done_btn is looked up a second time here. This reference gets the crop-confirm selector
        // 7, and cancel_btn gets 8.
        View cropSelect = findViewById(R.id.done_btn);
        cropSelect.setOnClickListener(new ImageEditClickListener(this, 7));
        View cropCancel = findViewById(R.id.cancel_btn);
        cropCancel.setOnClickListener(new ImageEditClickListener(this, 8));
        //tools
        brightnessButton = findViewById(R.id.brightnessbtn);
        cropButton = findViewById(R.id.cropbtn);
        flipButton = findViewById(R.id.flipbtn);
        ImageButton rotateButton = findViewById(R.id.rotatebtn);
        rotateButton.setBackgroundResource(R.drawable.a1);
        colorButton = findViewById(R.id.colorbtn);
        filterButton = findViewById(R.id.filterbtn);
        previousButton = findViewById(R.id.previous_btn);

        //textviews

        saturationLabel = findViewById(R.id.saturation_label);
        brightnessLabel = findViewById(R.id.brightness_label);
        TextView flipLabel = findViewById(R.id.flip_lbl);
        colorLabel = findViewById(R.id.color_label);
        filterLabel = findViewById(R.id.filter_label);
        backgroundImageView = findViewById(R.id.background_image);
        imageView = findViewById(R.id.gallery_image);
        categoryMenu = findViewById(R.id.menu_cat_lay);
        subCategoryLayout = findViewById(R.id.sub_cat_lay);
        mainMenuLayout = findViewById(R.id.main_menu_lay);
        categoryMenu.setVisibility(View.VISIBLE);
        effectsRecycler = findViewById(R.id.effects);

        optionsPanel = findViewById(R.id.filter_layout);
        optionsPanel.setVisibility(View.INVISIBLE);

        categoryRecycler = findViewById(R.id.cat_list);
        categoryTitle = findViewById(R.id.title_sub_cat);
        categoryLabel = findViewById(R.id.title_main_cat);
        categoryTitle.setText("Select Categories");
        arrowLeftButton = findViewById(R.id.home_btn);
        undoButton = findViewById(R.id.gallery_btn);
        shareButton = findViewById(R.id.share_btn);
        findViewById(R.id.share_btn);
        saveButton = findViewById(R.id.btn_save);
        applyButton = findViewById(R.id.applybtn);

        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.INVISIBLE);
        getApplicationContext();
        GridLayoutManager mainManager = new GridLayoutManager();
        categoryRecycler.setLayoutManager(mainManager);
        getApplicationContext();
        GridLayoutManager subManager = new GridLayoutManager();
        effectsRecycler.setLayoutManager(subManager);
        // Both grids use the same two-column spacing decoration.
        categoryRecycler.addItemDecoration(new GridItemDecoration(columns, spacing, include_edge));
        effectsRecycler.addItemDecoration(new GridItemDecoration(columns, spacing, include_edge));

        new G_2();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The category key is read once here. openApps writes a new one later.
        tempValue = preferences.getString("TempValue", "");
        int maxAppListSize = mMaximumScreenShoot;
        // BackgroundAdapter receives the activity twice plus mMaximumScreenShoot, and fills the
        // effects grid.
        BackgroundAdapter adapter = new BackgroundAdapter(this, this, maxAppListSize);
        effectsRecycler.setAdapter(adapter);

        Intent listIntent = getIntent();
        // The extra is a directory path, not a URI. temp_img.png inside it must exist and decode:
        // on failure only the stack trace is printed, workingBitmap stays null, and getWidth below
        // throws.
        String image_uri = listIntent.getStringExtra("image_Uri");
        try {
            File f = new File(image_uri, "temp_img.png");
            FileInputStream in = new FileInputStream(f);
            workingBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        originalBitmap = workingBitmap;
        imageView.setImageBitmap(originalBitmap);
        // Looks up the drawable named "tradisional_" plus styleIndex, so index 0 gives
        // tradisional_0. getIdentifier returns 0 when no such drawable exists.
        int f3 = getApplicationContext().getResources().getIdentifier("tradisional_" + styleIndex, "drawable", getApplicationContext().getPackageName());
        backgroundImageView.setImageResource(f3);

        RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        lLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        int width = workingBitmap.getWidth();
        int height = workingBitmap.getHeight();
        transformMatrix.reset();
        // The focus starts at the bitmap centre. For an 800×600 image that is (400, 300).
        focusX = width / 2.0f;
        focusY = height / 2.0f;
        System.out.println("##### mFocusX : ++++ " + focusX + " mFocusY : ++++ " + focusY);

        // imageView is looked up again and gets this activity as its touch listener, so every
        // touch on it reaches onTouch.
        imageView = findViewById(R.id.gallery_image);
        imageView.setOnTouchListener(this);
        imageWidth = width;
        imageHeight = height;
        System.out.println("##### " + imageWidth + " mFocusY : ++++ " + imageHeight);
        // With scale 1 the pivot equals the centre, so the translation below is (400 − 400, 300 −
        // 300) = (0, 0) and the first matrix leaves the image untouched.
        pivotX = imageWidth * scale / 2;
        pivotY = imageHeight * scale / 2;
        //Reset transformation matrix
        transformMatrix.reset();
        transformMatrix.postScale(scale, scale);
        transformMatrix.postTranslate((focusX - imageWidth * scale / 2), (focusY - imageHeight * scale / 2));
        imageView.setImageMatrix(transformMatrix);
        System.out.println("MFocus x:" + focusX + "MFocus y:" + focusY + "New x" + (focusX - pivotX) + "New Y:" + (focusY - pivotY));
        // Each handler is given this activity. onTouch reads the public gesture fields after
        // passing every event to all four detectors.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener(this));
        rotationDetector = new RotationGestureDetector(getApplicationContext(), new RotationHandler(this));
        moveDetector = new PanGestureDetector(getApplicationContext(), new DragHandler(this));
        dragDetector = new TwoFingerGestureDetector(getApplicationContext(), new AlphaHandler(this));

        // Each ImageEditClickListener gets this activity and a selector number that picks the
        // action it runs.
        previousButton.setOnClickListener(new ImageEditClickListener(this, 9));
        arrowLeftButton.setOnClickListener(new ImageEditClickListener(this, 10));
        undoButton.setOnClickListener(new ImageEditClickListener(this, 11));
        shareButton.setOnClickListener(new ImageEditClickListener(this, 12));
        zoomButton.setOnClickListener(new ImageEditClickListener(this, 13));

        cropButton.setOnClickListener(new ImageEditClickListener(this, 0));
        brightnessButton.setOnClickListener(new ImageEditClickListener(this, 1));
        flipButton.setOnClickListener(new ImageEditClickListener(this, 2));
        filterButton.setOnClickListener(new ImageEditClickListener(this, 3));
        colorButton.setOnClickListener(new ImageEditClickListener(this, 4));


        saveButton.setOnClickListener(new ImageEditClickListener(this, 5));
        applyButton.setOnClickListener(new ImageEditClickListener(this, 6));
        // The brightness bar runs 0 to 32 and starts at 12. The saturation bar below runs 0 to 512
        // and starts at 256, the value applySaturation maps to 1.0. Both bars are tinted with the
        // dull colour and report to EditorSeekBarListener with selectors 0 and 1.
        int progress = 12;
        brightnessSeekBar.setMax(progress + 20);
        brightnessSeekBar.setProgress(progress);
        brightnessSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colordull), PorterDuff.Mode.SRC_IN);
        brightnessSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.colordull), PorterDuff.Mode.SRC_IN);
        brightnessSeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 0));
        progress = 256;
        saturationSeekBar.setMax(progress * 2);
        saturationSeekBar.setProgress(progress);
        saturationSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colordull), PorterDuff.Mode.SRC_IN);
        saturationSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.colordull), PorterDuff.Mode.SRC_IN);
        saturationSeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 1));
    }

    /**
     * Opens the system image picker. Request code 20 is the one onActivityResult checks for its
     * gallery branch.
     */
    public void openGallery(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 20);
    }

    /**
     * View references are filled in onCreate, so the methods below assume onCreate has run.
     */
    public RelativeLayout categoryMenu, subCategoryLayout, mainMenuLayout, bottomLayout, optionsPanel, cropLayout, loadingLayout;
    public SeekBar brightnessSeekBar, saturationSeekBar;
    public RecyclerView categoryRecycler, effectsRecycler;
    public ImageButton arrowLeftButton, undoButton, flipButton, brightnessButton, cropButton, zoomButton, colorButton, filterButton, shareButton, previousButton;
    public Button saveButton, applyButton;
    public LinearLayout toolsLayout;
    public TextView categoryTitle, categoryLabel, zoomLabel, brightnessLabel, saturationLabel, colorLabel, filterLabel;

    /**
     * Each of the five side buttons does the same four steps. It stores its category key under
     * "TempValue" with commit, which writes synchronously, and fills categoryRecycler with a new
     * ImageStyleAdapter given a per-category number. It then sets the heading and swaps the
     * category menu for the sub-category layout. Any other view id does nothing.
     */
    public void openApps(View v) {

        switch (v.getId()) {
            case R.id.side1:
                SharedPreferences.Editor editPref = preferences.edit();
                editPref.putString("TempValue", "traditional");
                editPref.commit();
                ImageStyleAdapter imageStyleAdapter = new ImageStyleAdapter(this, this, 48);
                categoryRecycler.setAdapter(imageStyleAdapter);
                categoryLabel.setText("Traditional");
                subCategoryLayout.setVisibility(View.VISIBLE);
                categoryMenu.setVisibility(View.INVISIBLE);
                break;
            case R.id.side2:
                SharedPreferences.Editor editPref2 = preferences.edit();
                editPref2.putString("TempValue", "royal");
                editPref2.commit();
                ImageStyleAdapter imageStyleAdapter2 = new ImageStyleAdapter(this, this, 15);
                categoryRecycler.setAdapter(imageStyleAdapter2);
                categoryLabel.setText("Royal");
                subCategoryLayout.setVisibility(View.VISIBLE);
                categoryMenu.setVisibility(View.INVISIBLE);
                break;
            case R.id.side3:
                SharedPreferences.Editor editPref3 = preferences.edit();
                editPref3.putString("TempValue", "arbic");
                editPref3.commit();
                ImageStyleAdapter imageStyleAdapter3 = new ImageStyleAdapter(this, this, 16);
                categoryRecycler.setAdapter(imageStyleAdapter3);
                categoryLabel.setText("Arabic");
                subCategoryLayout.setVisibility(View.VISIBLE);
                categoryMenu.setVisibility(View.INVISIBLE);
                break;
            case R.id.side4:
                SharedPreferences.Editor editPref4 = preferences.edit();
                editPref4.putString("TempValue", "blazer");
                editPref4.commit();
                ImageStyleAdapter imageStyleAdapter4 = new ImageStyleAdapter(this, this, 26);
                categoryRecycler.setAdapter(imageStyleAdapter4);
                categoryLabel.setText("Blazer");
                subCategoryLayout.setVisibility(View.VISIBLE);
                categoryMenu.setVisibility(View.INVISIBLE);
                break;
            case R.id.side5:
                SharedPreferences.Editor editPref5 = preferences.edit();
                editPref5.putString("TempValue", "suitCat");
                editPref5.commit();
                ImageStyleAdapter imageStyleAdapter5 = new ImageStyleAdapter(this, this, 30);
                categoryRecycler.setAdapter(imageStyleAdapter5);
                categoryLabel.setText("Suit");
                subCategoryLayout.setVisibility(View.VISIBLE);
                categoryMenu.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Handles a gallery pick from openGallery. Memory is reclaimed and the cache directory
        // deleted first. The image is then read from the returned content URI or, when there is
        // none, from the "data" extra bitmap. It is scaled to fit the screen and shown in a crop
        // view sized to match, and ScreenshotTask with selector 2 is posted 300 ms later. Any
        // exception hides the crop layout and shows an "Incompatible image" toast.
        if (requestCode == 20 && resultCode == RESULT_OK) {

            System.runFinalization();
            Runtime.getRuntime().gc();
            try {
                deleteRecursive(getCacheDir());
            } catch (Exception e) {
            }


            Uri selectedImage = result.getData();

            try {
                if (selectedImage != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    InputStream inputStream = null;
                    try {
                        inputStream = getContentResolver().openInputStream(selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // If the stream failed to open, decodeStream gets null and returns null.
                    // scaleBitmapToFit then throws, and the catch below reports the image as
                    // incompatible.
                    galleryBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    if (inputStream != null) inputStream.close();
                } else {
                    galleryBitmap = (Bitmap) result.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    galleryBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                }
                System.out.println("@@@@@@@@@@@@@@@@@@@@@@ gallery" + galleryBitmap);


                cropLayout.setVisibility(View.VISIBLE);
                // screen size
                DisplayMetrics metrics = getResources().getDisplayMetrics();

                int screenWidth = metrics.widthPixels;

                int screenHeight = metrics.heightPixels;
                float Scale = getResources().getDisplayMetrics().density;

                galleryBitmap = scaleBitmapToFit(galleryBitmap, screenWidth, screenHeight);
                if (galleryBitmap != null) {

                    cropImageView.getLayoutParams().width = galleryBitmap.getWidth();
                    cropImageView.getLayoutParams().height = galleryBitmap.getHeight();
                    //Setting image to ImageView

                    cropImageView.setImageBitmap(galleryBitmap);
                    cropImageView.f((int) screenWidth, (int) ((screenHeight) - (Scale * 120)));
                    cropImageView.setFixedAspectRatio(false);
                }

                new Handler().postDelayed(new ScreenshotTask(this, 2), 300);

            } catch (Exception e) {
                cropLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "Incompatible image",
                        Toast.LENGTH_SHORT).show();


            }
        }

        // Handles request 22 with result 15. The "eraserToImageEdit" extra names a directory whose
        // temp_img.png replaces both originalBitmap and workingBitmap. The image is fitted to the
        // screen and the gesture transform is reset to its start.
        if (resultCode == 15 && requestCode == 22) {
            String ri = result.getStringExtra("eraserToImageEdit");
            File f = new File(ri, "temp_img.png");
            try {
                originalBitmap = BitmapFactory.decodeStream(new FileInputStream(f));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }

            originalBitmap = scaleBitmapToFit(originalBitmap, screenWidth, screenHeight);
            imageView.setImageBitmap(originalBitmap);
            resetImageMatrix(imageView);
            workingBitmap = originalBitmap;
            System.out.print("ppppprrr " + showDebugOutput);


            System.out.println("zzzzzzzzz Image Width Suit Edit OnActivity Result" + originalBitmap.getWidth() + "zzzzzzzzz Image Height OnActivity Result" + originalBitmap.getHeight());


        }
        // Handles request 60 with result 65. The "tempuri" extra holds a content URI string, and
        // that image becomes originalBitmap, fitted to the screen, with the transform reset.
        // workingBitmap is left as it was.
        if (resultCode == 65 && requestCode == 60) {
            String s = result.getStringExtra("tempuri");

            Uri uri = Uri.parse(s);


            ContentResolver cr = this.getContentResolver();
            Bitmap originalbitmap = null;


            try {
                InputStream instream = cr.openInputStream(uri);
                originalbitmap = BitmapFactory.decodeStream(instream);
                instream.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }

            originalBitmap = scaleBitmapToFit(originalbitmap, screenWidth, screenHeight);
            imageView.setImageBitmap(originalBitmap);
            resetImageMatrix(imageView);
            System.out.println("zzzzzzzzz Image Width Suit Edit OnActivity Result" + originalBitmap.getWidth() + "zzzzzzzzz Image Height OnActivity Result" + originalBitmap.getHeight());


        }

    }

    /**
     * Scales by the smaller of the two ratios, so the whole image fits inside widthNew×heightNew
     * and keeps its aspect. A 1000×500 image for a 1080×1920 screen gets ratios 1.08 and 3.84,
     * uses 1.08 and becomes 1080×540. Small images are enlarged the same way. bmpOriginal must not
     * be null.
     */
    public final Bitmap scaleBitmapToFit(Bitmap bmpOriginal, int widthNew, int heightNew) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();

        if ((height != heightNew) || (width != widthNew)) {

            float widthRatio = (float) widthNew / (float) width;
            float heightRatio = (float) heightNew / (float) height;
            float scaleRatio = widthRatio < heightRatio ? widthRatio : heightRatio;
            height = (int) ((float) height * scaleRatio);
            width = (int) ((float) width * scaleRatio);

        }

        // Runs even when no resize was needed, in which case the size stays the same.
        bmpOriginal = Bitmap.createScaledBitmap(bmpOriginal, width, height, true);

        return bmpOriginal;
    }

    /**
     * Puts the gesture state back to its start: focus at the centre of originalBitmap, scale 1 and
     * rotation 0. The matrix built here therefore translates by (0, 0) and shows the image as is.
     * imageWidth and imageHeight are updated too, so later onTouch pivots use the new size. alpha
     * is reapplied but not reset. Call this only after originalBitmap is assigned.
     */
    public final void resetImageMatrix(ImageView imageView) {
        focusX = originalBitmap.getWidth() / 2.0f;
        focusY = originalBitmap.getHeight() / 2.0f;
        scale = 1.0f;
        rotation = 0.0f;

        // Update the member fields that's used for entire image matrix
        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();

        //Calculate the pivot point, and rotation again
        final float pivotX = imageWidth * scale / 2;
        final float pivotY = imageHeight * scale / 2;


        //Reset transformation matrix
        transformMatrix.reset();
        transformMatrix.postScale(scale, scale);
        transformMatrix.postRotate(rotation, pivotX, pivotY);
        transformMatrix.postTranslate((focusX - pivotX), (focusY - pivotY));
        imageView.setImageMatrix(transformMatrix);
        imageView.setAlpha(alpha);

    }

    /**
     * Shows a blocking progress dialog and posts ScreenshotTask with selector 0 after 1 s. That
     * task gets this activity, through which it can reach the public progressDialog.
     */
    public void saveImage(View mView) {
        progressDialog = ProgressDialog.show(this, "Please Wait", "Image is processing");
        new Handler().postDelayed(new ScreenshotTask(this, 0), 1000);
    }

    /**
     * Frees native-ad and bitmap memory before super.onDestroy. Each non-null bitmap is recycled
     * and its field cleared, the cache directory is deleted with errors ignored, and a collection
     * is requested.
     */
    @Override
    public final void onDestroy() {
        if (mNativeAd_Holder != null) {
            mNativeAd_Holder.destroy();
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (galleryBitmap != null) {
            galleryBitmap.recycle();
            galleryBitmap = null;
        }
        if (tempBitmap != null) {
            tempBitmap.recycle();
            tempBitmap = null;
        }
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception ignored) {
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }


    /**
     * Hides the tools strip and both category layouts in one step.
     */
    public final void hideToolPanels() {

        // To Hide Categories Layout:
        toolsLayout.setVisibility(View.INVISIBLE);
        categoryMenu.setVisibility(View.INVISIBLE);
        subCategoryLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets four tool icons to the dull menu tint and four labels to the dull text colour.
     */
    public final void updateIconColors() {

        colorButton.setColorFilter(getResources().getColor(R.color.colordullmenu));
        colorLabel.setTextColor(getResources().getColor(R.color.colordull));

        brightnessButton.setColorFilter(getResources().getColor(R.color.colordullmenu));
        saturationLabel.setTextColor(getResources().getColor(R.color.colordull));

        cropButton.setColorFilter(getResources().getColor(R.color.colordullmenu));
        brightnessLabel.setTextColor(getResources().getColor(R.color.colordull));

        zoomButton.setColorFilter(getResources().getColor(R.color.colordullmenu));
        zoomLabel.setTextColor(getResources().getColor(R.color.colordull));
    }


    /**
     * Passes each event to all four detectors, whose handlers may change scale, rotation, focus
     * and alpha. It then rebuilds the matrix: scale, rotate about the scaled centre, and translate
     * so that centre lands on the focus point. For a 400×300 image at scale 2 the pivot is (400,
     * 300), and with focus (200, 150) the shift is (−200, −150). Returning true consumes the
     * gesture, so the view keeps receiving its later events.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        //Forward the event to detectors
        scaleDetector.onTouchEvent(event);
        rotationDetector.handleTouchEvent(event);
        moveDetector.handleTouchEvent(event);
        dragDetector.handleTouchEvent(event);

        //Calculate the pivot point, and rotation again
        final float pivotX = imageWidth * scale / 2;
        final float pivotY = imageHeight * scale / 2;


        //Reset transformation matrix
        transformMatrix.reset();
        transformMatrix.postScale(scale, scale);
        transformMatrix.postRotate(rotation, pivotX, pivotY);
        transformMatrix.postTranslate((focusX - pivotX), (focusY - pivotY));
        ImageView view = (ImageView) v;
        view.setImageMatrix(transformMatrix);
        view.setAlpha(alpha);
        return true;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads back the Uri saved under "picUri". The bundle is non-null whenever this callback
        // runs.
        super.onRestoreInstanceState(savedInstanceState);
        //get the file url
        savedUri = savedInstanceState.getParcelable("picUri");
    }

    /**
     * Stores savedUri under "picUri" so onRestoreInstanceState can read it back after the activity
     * is recreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", savedUri);
    }

    /**
     * Steps back one level per press and never leaves the screen. An open crop layout is closed
     * first, and failing that an open options panel. Otherwise a hidden sub-category layout is
     * shown, then a hidden category menu, and failing all of those the bottom layout is shown.
     * callSuperOnBackPressed is the route to the default behaviour.
     */
    @Override
    public final void onBackPressed() {
        if (cropLayout.getVisibility() == View.VISIBLE)
            cropLayout.setVisibility(View.INVISIBLE);
        else if (optionsPanel.getVisibility() == View.VISIBLE)
            optionsPanel.setVisibility(View.INVISIBLE);
        else if (subCategoryLayout.getVisibility() == View.INVISIBLE)
            subCategoryLayout.setVisibility(View.VISIBLE);
        else if (categoryMenu.getVisibility() == View.INVISIBLE)
            categoryMenu.setVisibility(View.VISIBLE);
        else
            bottomLayout.setVisibility(View.VISIBLE);
    }
}
