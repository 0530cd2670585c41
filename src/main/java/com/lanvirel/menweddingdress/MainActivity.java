/*
 * Drives the home screen: onCreate starts the ads SDK and an AdInitTask on a single-thread
 * executor, asks for storage permissions below API 33, and gives four views MainClickListener
 * codes 0 to 3. openApps routes taps by view id to MyImages, ChooseOption or a share chooser,
 * gating each below API 33 on the two permission helpers, and then empties a temp folder. A denied
 * result for request code 51 builds an indefinite snackbar and queues it with SnackbarManager
 * directly; a grant dismisses it. The snackbar field is shared with onBackPressed, and onRestart
 * sets the static AppOpenManager.skipAppOpenAd that MyImages clears again.
 */
package com.lanvirel.menweddingdress;

import permission.PermissionUtils;


import com.google.android.gms.ads.AdLoader;
import T2.l_2;

import com.google.android.gms.ads.AdView;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.tasks.TaskRunnable;

import app.editor.CompatUtils;
import app.editor.AdInitTask;
import app.editor.MainClickListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import startup.AppInitializer;

import androidx.appcompat.app.AppCompatActivity;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import state.AppOpenManager;

public class MainActivity extends AppCompatActivity {

    public Button startButton;
    public Button shareButton;
    public RelativeLayout overlayLayout;
    public AdLoader adLoader;
    public AdView bannerAd;
    public static int status;
    /**
     * Holds the latest permission snackbar built in onRequestPermissionsResult, so back presses
     * and a later grant can dismiss it; it stays null until the first denial.
     */
    public Snackbar snackbar;
    public ImageView bannerImage, logoImage;
    /**
     * The value the two permission helpers must return for a check to pass;
     * requestReadStoragePermission and requestWriteStoragePermission treat any other value as not
     * granted.
     */
    public static final int DEFAULT_CODE = 0;

    public MainActivity() {
        Boolean.parseBoolean(null);
    }

    /**
     * super is not called, so back never finishes the activity from here: it dismisses any
     * permission snackbar and makes overlayLayout visible, leaving the activity open.
     */
    @Override
    public final void onBackPressed() {
        // Dismiss the permission snackbar if there is one
        if (snackbar != null) {
            snackbar.dispatchDismiss(Snackbar.Callback.DISMISS_EVENT_MANUAL);
        }
        overlayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the developer's store page only while this app's package owns the top running task,
     * and returns silently when another package is on top. getRunningTasks(1) yields at most one
     * entry, and any exception from the check is swallowed, so the method carries on to the
     * network test.
     */
    public void onMoreApps(View view) {
        try {
            final ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
            if (!runningTasks.isEmpty()) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(getPackageName())) {
                    return;
                }
            }
        } catch (Exception ignored) {
        }

        if (isNetworkAvailable()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Bounce+Back+Studio")));
        } else {
            Toast.makeText(MainActivity.this, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 51) {
            // 0 is PackageManager.PERMISSION_GRANTED. Any other first result, or none (a cancelled
            // request), builds and shows the snackbar, then returns before the grant branch below.
            if (grantResults.length == 0 || grantResults[0] != 0) {
                // Look for a parent view to hold the snackbar
                View findViewById = findViewById(android.R.id.content);
                // Walks up from the content view. A CoordinatorLayout ends the search at once, as
                // does the FrameLayout whose id is android.R.id.content; any other FrameLayout is
                // kept as a fallback while the walk continues, so the last one seen is used if the
                // root is reached. Starting at the content view, the first pass normally stops
                // there.
                ViewGroup viewGroup = null;
                while (true) {
                    if (findViewById instanceof CoordinatorLayout) {
                        viewGroup = (ViewGroup) findViewById;
                        break;
                    }
                    if (findViewById instanceof FrameLayout) {
                        if (findViewById.getId() == android.R.id.content) {
                            viewGroup = (ViewGroup) findViewById;
                            break;
                        }
                        viewGroup = (ViewGroup) findViewById;
                    }
                    if (findViewById != null) {
                        ViewParent parent = findViewById.getParent();
                        findViewById = parent instanceof View ? (View) parent : null;
                    } else {
                        findViewById = null;
                    }
                    if (findViewById == null) {
                        break;
                    }
                }
                // The walk found neither kind of layout, so the snackbar has no parent and an
                // IllegalArgumentException propagates out of this callback.
                if (viewGroup == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }
                Context context = viewGroup.getContext();
                LayoutInflater from = LayoutInflater.from(context);
                // Reads the two snackbar content style attributes from the theme; if either is
                // unset (getResourceId gives -1), the design layout is inflated, otherwise the
                // material one.
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
                int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
                obtainStyledAttributes.recycle();

                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? com.google.android.material.R.layout.design_layout_snackbar : com.google.android.material.R.layout.mtrl_layout_snackbar, viewGroup, false);
                Snackbar make = new Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
                SnackbarContentLayout contentLayout = (SnackbarContentLayout) make.i.getChildAt(0);
                TextView messageView = contentLayout.getMessageView();
                messageView.setText("App Requires Storage Permissions Please Enable it");
                // LENGTH_INDEFINITE keeps the message up until something dismisses it, with no
                // timeout.
                make.duration = Snackbar.LENGTH_INDEFINITE;
                // MainClickListener code 4 handles the ENABLE tap; it is passed, together with the
                // snackbar, to l_2, which becomes the action button's listener.
                MainClickListener mainClickListener = new MainClickListener(this, 4);
                SnackbarContentLayout contentVie = (SnackbarContentLayout) make.i.getChildAt(0);
                final Button actionView = contentVie.getActionView();
                // The literal is non-empty, so the branch that shows the ENABLE action and sets
                // make.B is the one taken.
                if (!TextUtils.isEmpty("ENABLE")) {
                    make.B = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText("ENABLE");
                    actionView.setOnClickListener(new l_2(make, mainClickListener));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    make.B = false;
                }
                snackbar = make;
                SnackbarContentLayout contentLayou = (SnackbarContentLayout) make.i.getChildAt(0);
                contentLayou.getActionView().setTextColor(Color.RED);
                TextView textView = snackbar.i.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                // Show the snackbar through its manager
                Snackbar snackBar = snackbar;
                SnackbarManager snackbarManager = SnackbarManager.getInstance();
                int duration = snackBar.duration;
                // -2 is LENGTH_INDEFINITE, which is never shortened. Since duration was set to
                // LENGTH_INDEFINITE above, this test is false here and -2 reaches the manager
                // unchanged. A finite duration would instead get the accessibility timeout on API
                // 29 and up, or become indefinite below that when an action exists and touch
                // exploration is on.
                if (duration != -2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        duration = snackBar.accessibilityManager.getRecommendedTimeoutMillis(duration,
                                (snackBar.B ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0) | AccessibilityManager.FLAG_CONTENT_TEXT | AccessibilityManager.FLAG_CONTENT_ICONS);
                    } else if (snackBar.B && snackBar.accessibilityManager.isTouchExplorationEnabled()) {
                        duration = -2;
                    }
                }
                SnackbarManager.Callback callback = snackBar.managerCallback;
                synchronized (snackbarManager.a) {
                    // When isCurrentSnackbarLocked(callback) holds, the current record takes the new
                    // duration. Its pending messages on the handler are removed before it is
                    // passed to scheduleTimeoutLocked.
                    if (snackbarManager.isCurrentSnackbarLocked(callback)) {
                        SnackbarManager.SnackbarRecord snackbarRecord = snackbarManager.currentSnackbar;
                        snackbarRecord.duration = duration;
                        snackbarManager.handler.removeCallbacksAndMessages(snackbarRecord);
                        snackbarManager.scheduleTimeoutLocked(snackbarManager.currentSnackbar);
                    } else {
                        SnackbarManager.SnackbarRecord snackbarRecord2 = snackbarManager.nextSnackbar;
                        // Otherwise the next record is replaced, unless it already belongs to this
                        // same callback, in which case only its duration is updated.
                        if (snackbarRecord2 == null || callback == null || snackbarRecord2.callback.get() != callback) {
                            snackbarManager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                        } else {
                            snackbarManager.nextSnackbar.duration = duration;
                        }
                        SnackbarManager.SnackbarRecord snackbarRecord3 = snackbarManager.currentSnackbar;
                        // If there is no current record, or cancelSnackbarLocked fails on it, it is
                        // cleared and g is called. Either way the method returns here.
                        if (snackbarRecord3 == null
                                || !snackbarManager.cancelSnackbarLocked(snackbarRecord3, Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE)) {
                            snackbarManager.currentSnackbar = null;
                            snackbarManager.g();
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            Environment.getExternalStorageDirectory().canWrite();
            // A grant dismisses any snackbar left up by an earlier denial of the same request
            // code.
            if (snackbar != null) {
                snackbar.dispatchDismiss(Snackbar.Callback.DISMISS_EVENT_MANUAL);
            }
        }
    }


    /**
     * Below API 33 the write helper runs first and && short-circuits, so the read permission is
     * requested only once write already passes. The target opens only when both pass; a tap that
     * starts a request does nothing else, and the user must tap again. From API 33 on, no storage
     * permission is asked, and any exception is swallowed.
     */
    public void openApps(View view) {
        switch (view.getId()) {
            case R.id.images:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        startActivity(new Intent(this, MyImages.class));

                    } else if (requestWriteStoragePermission() && requestReadStoragePermission()) {
                        startActivity(new Intent(this, MyImages.class));
                    }
                } catch (Exception ignored) {
                }
                break;
            case R.id.get_started:
                try {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        startActivity(new Intent(this, ChooseOption.class));
                    } else if (requestWriteStoragePermission() && requestReadStoragePermission()) {
                        startActivity(new Intent(this, ChooseOption.class));
                    }
                } catch (Exception ignored) {
                }
                break;

            case R.id.mainShare:
                try {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ShareApp(view);

                    } else if (requestWriteStoragePermission() && requestReadStoragePermission()) {
                        ShareApp(view);
                    }

                } catch (Exception ignored) {
                }
                break;

        }

        // Runs after the switch on every tap, including ids it does not match. Up to API 24 the
        // temp folder sits under the shared external storage root; later it sits under the app's
        // own external files directory.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            File file = new File(Environment.getExternalStorageDirectory() + "/Men Wedding Dress/temp");
            System.out.println("!!!!!!!!!! path delete" + file);
            // Only direct children are deleted, then the folder itself; a non-empty subfolder
            // makes its own delete and the folder's delete fail silently. An empty temp folder is
            // left in place, and a null result from file.list() throws inside the try and is
            // ignored.
            if (file.isDirectory()) {
                String[] children = file.list();
                System.out.println("!!!!!!!!!! path chill " + children);
                try {
                    if (children.length != 0) {
                        for (String s : children) {
                            new File(file, s).delete();
                        }
                        file.delete();
                        System.out.println("!!!!!!!!!! path after" + file);
                    }
                } catch (Exception ignored) {

                }
            }
        } else {
            // getExternalFilesDir(null) returns null when shared storage is unavailable, and the
            // resulting exception from getAbsolutePath is not caught here.
            File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/temp");
            System.out.println("!!!!!!!!!! path delete" + file);
            if (file.isDirectory()) {
                String[] children = file.list();
                System.out.println("!!!!!!!!!! path chill " + children);
                try {
                    if (children.length != 0) {
                        for (String s : children) {
                            new File(file, s).delete();
                        }
                        file.delete();
                        System.out.println("!!!!!!!!!! path after" + file);
                    }
                } catch (Exception ignored) {

                }
            }
        }


    }

    /**
     * Returns true below API 23 or when CompatUtils.hasStoragePermission gives DEFAULT_CODE. Otherwise
     * it starts a request and returns false, and the outcome arrives later in
     * onRequestPermissionsResult.
     */
    public final boolean requestReadStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CompatUtils.hasStoragePermission(this) == DEFAULT_CODE) {
                return true;
            } else {
                String[] readStoragePermission = {Manifest.permission.READ_EXTERNAL_STORAGE};

                CompatUtils.requestPermissions(this, readStoragePermission);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Same contract as requestReadStoragePermission, but checks and requests
     * WRITE_EXTERNAL_STORAGE through PermissionUtils: true below API 23 or when the check gives
     * DEFAULT_CODE, otherwise it starts a request and returns false at once.
     */
    public final boolean requestWriteStoragePermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (PermissionUtils.checkPermission(this) == DEFAULT_CODE) {
                return true;
            } else {
                String[] writeStoragePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

                PermissionUtils.requestPermissions(this, writeStoragePermission);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns true as soon as any network listed by getAllNetworkInfo is CONNECTED; a missing
     * ConnectivityManager or a null array gives false. The boxed Boolean is unboxed by the if
     * tests that call it.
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

    public void ShareApp(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanvirel.menweddingdress");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Try this awesome Men Wedding Dress app");
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Men Wedding Dress"));
    }

    /**
     * Each linked app has two ids, a banner and an icon, that open the same store listing; any
     * other id does nothing.
     */
    public void onClickApp(View view) {
        switch (view.getId()) {
            case R.id.iv_app2:
            case R.id.iv_app2_icon:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanvirel.fightphotoeditor&hl=en_IN&gl=US")));
                break;
            case R.id.iv_app3:
            case R.id.iv_app3_icon:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanvirel.smokeeffectphotoeditor&hl=en_IN&gl=US")));
                break;
            case R.id.iv_app4:
            case R.id.iv_app4_icon:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanvirel.sunglassphotoeditor&hl=en_IN&gl=US")));
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);


        // An empty builder installs a VM policy with no checks, replacing whatever VM policy was
        // set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        bannerImage = findViewById(R.id.banner_image);
        logoImage = findViewById(R.id.banner_logo);

        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // The task receives the executor itself along with this activity and runs on that
        // executor's single background thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AdInitTask(this, executor, 0));
        ((ShimmerLayout) findViewById(R.id.shimmer_layout)).c();

        int widthscreen = this.getResources().getDisplayMetrics().widthPixels;
        float densityscreen = this.getResources().getDisplayMetrics().density;

        // Both requests fire at launch without waiting for the first result, unlike openApps;
        // their outcomes arrive through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestWriteStoragePermission();
            requestReadStoragePermission();
        }

        overlayLayout = findViewById(R.id.overlayLayout);
        startButton = findViewById(R.id.exit_stay);
        shareButton = findViewById(R.id.exit_leave);
        // Each view gets its own MainClickListener code from 0 to 3; code 4 is reserved for the
        // snackbar action.
        startButton.setOnClickListener(new MainClickListener(this, 0));
        shareButton.setOnClickListener(new MainClickListener(this, 1));
        logoImage.setOnClickListener(new MainClickListener(this, 2));
        bannerImage.setOnClickListener(new MainClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus change, whether focus is gained or lost, posts another TaskRunnable with
        // code 27 after 5000 ms, so several quick changes queue several runs. The Handler binds to
        // the main thread's looper.
        new Handler().postDelayed(new TaskRunnable(27, this), 5000);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // This is set on each return to this screen; MyImages sets it back to false in onPause and
        // onResume.
        AppOpenManager.skipAppOpenAd = true;
        // AppInitializer is built only when a network is connected and AppInitializer.prefs is
        // still null.
        if (isNetworkAvailable()) {
            if (AppInitializer.prefs == null) {
                new AppInitializer((Context) MainActivity.this);
            }
        }
    }

}
