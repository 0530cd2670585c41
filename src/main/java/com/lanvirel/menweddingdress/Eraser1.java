/*
 * Shows an editing screen where the user erases parts of a saved image laid over a suit picture.
 * The suit picture is picked from a stored category string and a position passed in the intent.
 * onCreate loads temp_img_zoom.png from a directory given in the intent and scales it to fit the
 * screen. It then builds and configures an EraserView over that bitmap and wires every tool button
 * and seek bar to shared listener classes, each told apart by an integer code. Static panel flags
 * and EraserView's static undo and redo histories are shared state, reset in onCreate, onStart and
 * onDestroy. When the activity stops or is destroyed, the app's cache directory is deleted and the
 * held bitmaps are recycled.
 */
package com.lanvirel.menweddingdress;

import ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import app.editor.ActionTask;
import app.editor.BrushSeekListener;
import app.editor.EraserClickListener;
import app.editor.EraserView;
import editor.UndoStepTask;
import app.editor.ScaleListener;

import app.tasks.TaskRunnable;

import app.tasks.DispatchRunnable;

import util.Strings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import startup.AppInitializer;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Eraser1 extends AppCompatActivity {
    /**
     * These flags are static, so every instance shares them. onCreate and onStart both reset them
     * to brush, smooth and size closed and erase mode active. The true initializer on
     * brushPanelOpen is therefore overwritten before any listener is attached.
     */
    public static boolean brushPanelOpen = true;
    /**
     * These panels are static fields but are assigned through this in onCreate, so each newly
     * created activity replaces them with its own views.
     */
    public static LinearLayout brushPanel = null;
    public static RelativeLayout sizePanel = null;
    public static boolean sizePanelOpen = false;
    public static RelativeLayout smoothPanel = null;
    public static boolean smoothPanelOpen = false;
    public static boolean eraseModeActive = false;

    public com.google.android.gms.ads.AdLoader adLoader;
    public Button applyButton;
    public Button backButton;
    public ImageButton brushButton;
    public RelativeLayout bottomPanel;
    public RelativeLayout canvasContainer;
    public ImageButton doneButton;

    public EraserView eraserView;

    public ImageButton eraserButton;
    public boolean isDirty;

    public boolean isReady = false;

    public ImageButton offsetButton;

    public RelativeLayout overlayLayout;

    public Bitmap previousBitmap;

    public RelativeLayout menuPanel;

    public Bitmap resultBitmap;
    public RelativeLayout splashLayout;
    public ImageButton resetButton;
    public TextView resetLabel;
    /**
     * Filled from the display metrics in onCreate and used as the box the loaded image is fitted
     * into.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;
    public ImageView suitImageView;
    /**
     * Read from the intent extra suit_position, default 0, and appended to a drawable name prefix
     * to pick the suit picture.
     */
    public int suitPosition;
    public Bitmap sourceBitmap;
    public SeekBar brushSizeSeek;
    public SeekBar thresholdSeek;
    public SeekBar smoothnessSeek;
    public SeekBar offsetSeek;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public ImageButton smoothButton;
    public ImageButton sizeButton;
    public Bitmap tempBitmap;
    /**
     * Read from default shared preferences under TempValue. A value that matches none of the
     * switch cases in onCreate leaves the suit image view as the layout set it.
     */
    public String tempValue;
    public TextView undoLabel;
    public TextView redoLabel;
    public TextView smoothLabel;
    public TextView brushLabel;
    public TextView eraserLabel;
    public TextView sizeLabel;
    public TextView offsetLabel;
    public ProgressDialog progressDialog;
    public ImageButton tipButton;
    public NativeAd nativeAd;
    public String imageUri;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     * onCreate uses it to post the delayed TaskRunnable.
     */
    public final Handler handler = new Handler();

    /**
     * Lets code outside the class run the framework's default back handling, which the overridden
     * onBackPressed never does.
     */
    public static void callSuperBackPressed(Eraser1 eraser) {
        eraser.superOnBackPressed();
    }

    /**
     * Deletes depth-first: a directory's children go before the directory itself, because
     * File.delete fails on a non-empty directory. It returns false at the first child that fails,
     * leaving the rest in place, and also for a null path or one that is neither a directory nor a
     * file. Example: cache/a/b.png removes b.png, then a, then cache.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursive(new File(file, child))) return false;
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    public final boolean isNetworkConnected() {
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name. A null manager or a null
        // network array falls through to false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService("connectivity");
        if (cm != null) {
            NetworkInfo[] networks = cm.getAllNetworkInfo();
            if (networks != null) {
                for (int i = 0; i < networks.length; i++) {
                    // True as soon as any listed network reports CONNECTED; the type of network is
                    // not checked.
                    if (networks[i].getState() == NetworkInfo.State.CONNECTED) return true;
                }
            }
        }
        return false;
    }

    /**
     * Back does not leave the screen; it only reveals the menu panel hidden in onCreate. Leaving
     * has to go through callSuperBackPressed.
     */
    @Override
    public final void onBackPressed() {
        RelativeLayout rl = menuPanel;
        rl.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It has to be requested before setContentView(), or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_erase1);
        splashLayout = findViewById(R.id.splash_ad);
        // If the shared preferences have not been set up yet, an AppInitializer is created with
        // this context, and the ad steps are skipped for this launch.
        SharedPreferences prefs = AppInitializer.prefs;
        if (prefs != null) {
            boolean consentGiven = prefs.getBoolean("consent", false);
            // Ad work runs only when stored consent is true and isNetworkConnected finds a
            // connected network.
            if (consentGiven && isNetworkConnected()) {
                // The single-thread executor is handed into the task it runs, together with the
                // code 17.
                Executor executor = Executors.newSingleThreadExecutor();
                executor.execute(new DispatchRunnable(this, 17, executor));
                // With a cached full-screen ad, the splash layout is shown and a TaskRunnable is
                // posted to run after 2500 ms. The ad also gets an ActionTask as its full-screen
                // content callback. Without one, an AdLoader is constructed with the code 1.
                if (AdLoader.eraserAd != null) {
                    splashLayout.setVisibility(View.VISIBLE);
                    handler.postDelayed(new TaskRunnable(17, this), 2500);
                    AdLoader.eraserAd.setFullScreenContentCallback(new ActionTask(0, this));
                } else
                    new AdLoader(this, 1);
            }
        } else
            new AppInitializer((Context) this);

        this.tempValue = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("TempValue", "");
        RelativeLayout rootLayout = findViewById(R.id.rootLayout);
        this.overlayLayout = findViewById(R.id.eraser_overlay);
        this.canvasContainer = (RelativeLayout) findViewById(R.id.eraser_canvases);

        this.suitImageView = findViewById(R.id.suitImageView);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.eraser_tools);
        this.undoButton = (ImageButton) findViewById(R.id.eraser_undo);
        this.redoButton = (ImageButton) findViewById(R.id.eraser_redo);
        this.smoothButton = (ImageButton) findViewById(R.id.eraser_smooth);
        this.resetButton = (ImageButton) findViewById(R.id.eraser_reset);
        this.brushButton = (ImageButton) findViewById(R.id.eraser_mode_restore);
        this.eraserButton = (ImageButton) findViewById(R.id.eraser_mode_erase);
        this.sizeButton = (ImageButton) findViewById(R.id.eraser_size);
        this.offsetButton = (ImageButton) findViewById(R.id.Offset);
        this.offsetLabel = (TextView) findViewById(R.id.tv_offset);
        this.undoLabel = (TextView) findViewById(R.id.tv_undo);
        this.redoLabel = (TextView) findViewById(R.id.tv_redo);
        this.resetLabel = (TextView) findViewById(R.id.tv_reset);
        this.smoothLabel = (TextView) findViewById(R.id.tv_smooth);
        this.brushLabel = (TextView) findViewById(R.id.tv_restore);
        this.eraserLabel = (TextView) findViewById(R.id.tv_erase);
        TextView checkboxLabel = (TextView) findViewById(R.id.checkbox_label);
        this.sizeLabel = (TextView) findViewById(R.id.tv_size);
        this.brushPanel = (LinearLayout) findViewById(R.id.eraser_mode_panel);
        this.sizePanel = (RelativeLayout) findViewById(R.id.eraser_size_panel);
        this.smoothPanel = (RelativeLayout) findViewById(R.id.eraser_smoothing_panel);
        this.brushSizeSeek = (SeekBar) findViewById(R.id.eraser_brush_size);
        this.thresholdSeek = (SeekBar) findViewById(R.id.eraser_threshold);
        this.smoothnessSeek = (SeekBar) findViewById(R.id.eraser_smoothness);
        this.offsetSeek = (SeekBar) findViewById(R.id.eraser_Offset);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        // The value is used as a directory path rather than parsed as a URI: temp_img_zoom.png is
        // opened inside it below.
        this.imageUri = getIntent().getStringExtra("imageToErase_uri");
        this.suitPosition = getIntent().getIntExtra("suit_position", 0);
        String value = this.tempValue;
        // The category picks the drawable name prefix and the position is appended, so "blazer"
        // with position 3 looks up drawable blazer_3 by name at run time.
        switch (value) {
            case "arbic":
                suitImageView.setImageResource(getResources().getIdentifier("arab_" + suitPosition, "drawable", getPackageName()));
                break;

            case "suitCat":
                suitImageView.setImageResource(getResources().getIdentifier("suit_" + suitPosition, "drawable", getPackageName()));
                break;

            case "traditional":
                suitImageView.setImageResource(getResources().getIdentifier("traditi_" + suitPosition, "drawable", getPackageName()));
                break;

            case "blazer":
                suitImageView.setImageResource(getResources().getIdentifier("blazer_" + suitPosition, "drawable", getPackageName()));
                break;

            case "royal":
                suitImageView.setImageResource(getResources().getIdentifier("img_" + suitPosition, "drawable", getPackageName()));
                break;
        }

        // A missing or unreadable file is only logged. sourceBitmap then stays null, which ends
        // the activity just below.
        try {
            FileInputStream in = new FileInputStream(new File(this.imageUri, "temp_img_zoom.png"));
            sourceBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = this.sourceBitmap;
        int targetWidth = this.screenWidth;
        int targetHeight = this.screenHeight;
        // The activity finishes before any view, listener or bitmap setup, so nothing after this
        // line runs for a missing image.
        if (bitmap == null) {
            finish();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Fit the image inside the screen, keeping its aspect ratio.
        if (!(height == targetHeight && width == targetWidth)) {
            float srcWidth = (float) width;
            float widthRatio = ((float) targetWidth) / srcWidth;
            float srcHeight = (float) height;
            float heightRatio = ((float) targetHeight) / srcHeight;
            float scale;
            if (widthRatio < heightRatio) {
                scale = widthRatio;
            } else {
                scale = heightRatio;
            }
            targetHeight = (int) (srcHeight * scale);
            targetWidth = (int) (srcWidth * scale);
        }
        // The filter flag asks for bilinear filtering when scaling. The scaled copy replaces
        // sourceBitmap and is the bitmap the EraserView works on.
        this.sourceBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        Object history = EraserView.undoHistory;
        // The view's paints, path, brush numbers, offsets, smoothness, threshold and zoom are all
        // set field by field before initStrokePaint and resetEditBitmap run.
        this.eraserView = new EraserView(this);
        Bitmap backgroundBitmap = this.sourceBitmap;
        eraserView.strokePaint = new Paint();
        eraserView.strokePath = new Path();
        eraserView.layerPaint = new Paint();
        eraserView.backgroundPaint = new Paint();

        eraserView.strokePx = 30;
        eraserView.strokeWidth = 30;
        eraserView.brushRadius = 5.0f;
        eraserView.pointX = 100;
        eraserView.pointY = 100;
        eraserView.touchX = 100;
        eraserView.touchY = 200;
        eraserView.offsetY = 100;
        eraserView.offsetYRaw = 100;
        eraserView.smoothness = 15;
        eraserView.threshold = 20;
        eraserView.zoom = 1.0f;
        Paint pathPaint = new Paint();
        eraserView.pathPaint = pathPaint;
        new Matrix();
        eraserView.setFocusable(true);
        eraserView.setFocusableInTouchMode(true);
        // The view is registered as its own touch listener, so it handles its own touch events.
        eraserView.setOnTouchListener(eraserView);
        // Background and filtered bitmaps start as the same object as this.sourceBitmap. Recycling
        // sourceBitmap in onDestroy therefore recycles the one bitmap all three fields refer to.
        eraserView.backgroundBitmap = backgroundBitmap;
        eraserView.filteredBitmap = backgroundBitmap;
        eraserView.canvas = new Canvas();
        // The view is drawn through a software layer rather than a hardware one.
        eraserView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        eraserView.initStrokePaint();
        eraserView.resetEditBitmap();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        // Clearing the transfer mode makes this paint composite with the default source-over
        // drawing.
        pathPaint.setXfermode(null);
        pathPaint.setAntiAlias(true);
        // Pinch gestures on the view go to a ScaleListener that holds a reference to this same
        // view.
        eraserView.scaleDetector = new ScaleGestureDetector(this, new ScaleListener(eraserView));
        new UndoStepTask(eraserView).execute();
        eraserView.brushOutlinePaint = new Paint();
        eraserView.brushOutlinePaint.setAntiAlias(true);
        eraserView.brushOutlinePaint.setColor(-65536);
        eraserView.brushOutlinePaint.setStrokeWidth(5.0f);
        eraserView.brushOutlinePaint.setStyle(Paint.Style.FILL);
        eraserView.brushOutlinePaint.setStrokeJoin(Paint.Join.ROUND);
        eraserView.brushOutlinePaint.setStrokeCap(Paint.Cap.ROUND);
        eraserView.cursorPaint = new Paint();
        eraserView.cursorPaint.setColor(-16776961);
        eraserView.cursorPaint.setAntiAlias(true);
        eraserView.cursorPaint.setStrokeWidth(5.0f);
        eraserView.cursorPaint.setStyle(Paint.Style.STROKE);
        eraserView.cursorPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserView.cursorPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserView.crosshairPaint = new Paint();
        eraserView.crosshairPaint.setColor(-65536);
        eraserView.crosshairPaint.setAntiAlias(true);
        eraserView.crosshairPaint.setStrokeWidth(2.0f);
        eraserView.crosshairPaint.setStyle(Paint.Style.STROKE);
        eraserView.crosshairPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserView.crosshairPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserView.invalidate();
        // Index 0 places the eraser view beneath the overlay's other children.
        this.overlayLayout.addView(this.eraserView, 0);
        this.eraserView.setCursorColors(false, false);
        brushPanelOpen = false;
        smoothPanelOpen = false;
        sizePanelOpen = false;
        eraseModeActive = true;
        // Each tool button gets its own EraserClickListener with a distinct integer code. The
        // twelve click listeners in this method use codes 0 to 11 exactly once each.
        this.brushButton.setOnClickListener(new EraserClickListener(this, 5));
        this.eraserButton.setOnClickListener(new EraserClickListener(this, 6));
        this.offsetButton.setOnClickListener(new EraserClickListener(this, 7));
        this.sizeButton.setOnClickListener(new EraserClickListener(this, 8));
        this.undoButton.setOnClickListener(new EraserClickListener(this, 9));
        this.redoButton.setOnClickListener(new EraserClickListener(this, 10));
        this.smoothButton.setOnClickListener(new EraserClickListener(this, 11));
        this.resetButton.setOnClickListener(new EraserClickListener(this, 0));
        // INVISIBLE: the panels keep their layout space but are not drawn until set VISIBLE.
        this.sizePanel.setVisibility(View.INVISIBLE);
        this.brushPanel.setVisibility(View.INVISIBLE);
        this.smoothPanel.setVisibility(View.INVISIBLE);
        // Ranges and starting points: brush size 0 to 100 starting at 30, threshold 0 to 200 at
        // 100, smoothness 0 to 50 at 20, offset 0 to 40 at 15. Progress is set before each
        // listener is attached, so these starting values are not passed through BrushSeekListener.
        // The view keeps its own defaults, such as threshold 20 and smoothness 15, until a bar is
        // moved.
        this.brushSizeSeek.setMax(100);
        this.brushSizeSeek.setProgress(30);
        // SRC_IN replaces the drawable's colours with the primary colour while keeping its alpha,
        // so the bar keeps its shape in the app colour.
        this.brushSizeSeek.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_IN);
        this.brushSizeSeek.getThumb().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_IN);
        this.brushSizeSeek.setOnSeekBarChangeListener(new BrushSeekListener(this, 0));
        this.thresholdSeek.setMax(200);
        this.thresholdSeek.setProgress(100);
        this.thresholdSeek.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_IN);
        this.thresholdSeek.getThumb().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_IN);
        this.thresholdSeek.setOnSeekBarChangeListener(new BrushSeekListener(this, 1));
        this.smoothnessSeek.setMax(50);
        this.smoothnessSeek.setProgress(20);
        this.smoothnessSeek.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_IN);
        this.smoothnessSeek.getThumb().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_IN);
        this.smoothnessSeek.setOnSeekBarChangeListener(new BrushSeekListener(this, 2));
        this.offsetSeek.setMax(40);
        this.offsetSeek.setProgress(15);
        SeekBar seekBar = this.offsetSeek;
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_IN);
        this.offsetSeek.getThumb().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_IN);
        this.offsetSeek.setOnSeekBarChangeListener(new BrushSeekListener(this, 3));
        this.backButton = (Button) findViewById(R.id.eraser_back_button);
        this.applyButton = (Button) findViewById(R.id.eraser_apply_button);
        menuPanel=(RelativeLayout) findViewById(R.id.menu_panel);
        // The menu panel stays hidden until onBackPressed shows it.
        menuPanel.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(new EraserClickListener(this, 1));
        applyButton.setOnClickListener(new EraserClickListener(this, 2));
        tipButton = (ImageButton) findViewById(R.id.tutorial);
        bottomPanel = (RelativeLayout) findViewById(R.id.eraser_tips_panel);
        // The tips panel starts hidden, and the tutorial and done buttons get click codes 3 and 4.
        bottomPanel.setVisibility(View.INVISIBLE);
        doneButton = (ImageButton) findViewById(R.id.tips_done_button);
        tipButton.setOnClickListener(new EraserClickListener(this, 3));
        doneButton.setOnClickListener(new EraserClickListener(this, 4));
        Animation slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.tipButton.startAnimation(slideOutLeft);
    }

    /**
     * Recycles each bitmap field that is not null and then nulls it, so a repeated call skips it.
     * Then removes the children of the eraser_canvases container and clears the static undo and
     * redo histories, so the next instance starts with empty ones. Last, it deletes the cache
     * directory, ignoring any exception, before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        Runtime.getRuntime().gc();
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.sourceBitmap = null;
        }
        Bitmap bitmap2 = this.previousBitmap;
        if (bitmap2 != null) {
            bitmap2.recycle();
            this.previousBitmap = null;
        }
        Bitmap bitmap3 = this.tempBitmap;
        if (bitmap3 != null) {
            bitmap3.recycle();
            this.tempBitmap = null;
        }
        Bitmap bitmap4 = this.resultBitmap;
        if (bitmap4 != null) {
            bitmap4.recycle();
            this.resultBitmap = null;
        }
        NativeAd ad = this.nativeAd;
        if (ad != null)
            ad.destroy();
        // overlayLayout is reassigned here to the eraser_canvases container, not the
        // eraser_overlay layout it held during onCreate.
        this.overlayLayout = (RelativeLayout) findViewById(R.id.eraser_canvases);
        this.overlayLayout.removeAllViews();
        EraserView.undoHistory.clear();
        EraserView.redoHistory.clear();
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception unused) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        // Every return to the foreground goes back to a neutral tool state. All tools are tinted
        // as unselected, then the reset button and its label are recoloured with the text colour.
        // Panels are hidden and erase mode is set with cursor colours cleared.
        resetToolColors();
        this.resetButton.setColorFilter(getResources().getColor(R.color.color_text));
        Strings.tint(this, R.color.color_text, this.resetLabel);
        sizePanelOpen = false;
        brushPanelOpen = false;
        smoothPanelOpen = false;
        eraseModeActive = true;
        this.eraserView.setCursorColors(false, false);
        this.sizePanel.setVisibility(View.INVISIBLE);
        this.brushPanel.setVisibility(View.INVISIBLE);
        this.smoothPanel.setVisibility(View.INVISIBLE);
        super.onStart();
    }

    /**
     * The cache directory is wiped each time the activity stops, with failures ignored. The
     * finalization and collection requests that follow run before super.onStop.
     */
    @Override
    public final void onStop() {
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception unused) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onStop();
    }

    /**
     * Tints seven tools, undo, redo, smooth, reset, size, erase and restore, with the secondary
     * colour on the icon and the primary colour on the label. The offset button and its label are
     * left unchanged.
     */
    public final void resetToolColors() {
        this.undoButton.setColorFilter(getResources().getColor(R.color.color_secondary));
        Strings.tint(this, R.color.color_primary, this.undoLabel);
        this.redoButton.setColorFilter(getResources().getColor(R.color.color_secondary));
        Strings.tint(this, R.color.color_primary, this.redoLabel);
        this.smoothButton.setColorFilter(getResources().getColor(R.color.color_secondary));
        Strings.tint(this, R.color.color_primary, this.smoothLabel);
        this.resetButton.setColorFilter(getResources().getColor(R.color.color_secondary));
        Strings.tint(this, R.color.color_primary, this.resetLabel);
        this.sizeButton.setColorFilter(getResources().getColor(R.color.color_secondary));
        Strings.tint(this, R.color.color_primary, this.sizeLabel);
        this.eraserButton.setColorFilter(getResources().getColor(R.color.color_secondary));
        Strings.tint(this, R.color.color_primary, this.eraserLabel);
        this.brushButton.setColorFilter(getResources().getColor(R.color.color_secondary));
        Strings.tint(this, R.color.color_primary, this.brushLabel);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    // Runs the default back behaviour, bypassing the panel shown by onBackPressed().
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
