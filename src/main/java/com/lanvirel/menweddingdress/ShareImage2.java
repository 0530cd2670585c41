/*
 * Activity that offers sharing of one image, whose URI string arrives in the intent extra
 * "imageToShare-uri". onCreate uses the preferences held by AppInitializer to decide the ad path.
 * With stored consent and a live network, it loads a banner and either shows a waiting overlay for
 * an already loaded shareAd or creates an AdLoader and tries the intro dialog. It then opens the
 * image URI and attaches the four button listeners only if that open succeeds. ShareImage,
 * Facebook and Instagram each build an ACTION_SEND intent carrying that URI. The lifecycle
 * callbacks toggle AppOpenManager.skipAppOpenAd, and onDestroy clears the cache directory.
 */
package com.lanvirel.menweddingdress;

import com.google.android.gms.ads.AdRequest;
import ads.AdLoader;

import com.google.android.gms.ads.nativead.NativeAd;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.editor.ActionTask;
import app.editor.CancelListener;
import app.editor.DialogButtonListener;
import app.editor.ShareClickListener;

import app.tasks.TaskRunnable;

import app.tasks.DispatchRunnable;

import state.AppOpenManager;
import com.google.android.gms.ads.AdView;

import startup.AppInitializer;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ShareImage2 extends AppCompatActivity
{
    public final ShareImage2 activity = this;
    public ImageButton facebookButton, instagramButton, shareButton, closeButton;
    public RelativeLayout progressLayout;
    public NativeAd adState;
    public AdView adView;
    public com.google.android.gms.ads.AdLoader adLoader;
    /**
     * The intro dialog is skipped only when the string stored under "isFirstTime" in the
     * "FirstTime" preferences equals this value exactly.
     */
    public final String firstTimeKey = "IsFirstTime";

    /**
     * Depth-first delete: every child is removed before its directory, and the first failure stops
     * the walk with false, leaving any remaining entries in place. A null path, or one that is
     * neither a directory nor a file, returns false.
     */
    public static boolean deleteRecursively(File file)
    {
        if (file != null && file.isDirectory())
        {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success)
                {
                    return false;
                }
            }
            // The directory itself is deleted last because File.delete fails on a non-empty
            // directory. For example, a directory holding files a and b returns whatever this
            // final delete returns.
            return file.delete();
        }
        else if (file != null && file.isFile())
        {
            return file.delete();
        }
        else
        {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_imageshare2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressLayout = findViewById(R.id.progressLayout);

        SharedPreferences sharedPreferences = null;

        // Without preferences there is no ad work and no intro dialog here; AppInitializer is
        // created instead. Button setup below still runs in both branches.
        if ( AppInitializer.preferences != null)
        {
            sharedPreferences = AppInitializer.preferences;
            // Both stored consent and a connected network are required for ads; otherwise only the
            // intro dialog is attempted, and that call checks the network again.
            if (sharedPreferences.getBoolean("consent",false) && isNetworkConnected())
            {
                // onResume sets this back to false, so it stays true only until the activity is
                // resumed.
                AppOpenManager.skipAppOpenAd = true;
                Executor executor = Executors.newSingleThreadExecutor();
                // The same single-thread executor is passed into the runnable along with the
                // activity.
                executor.execute(new DispatchRunnable(this, 24, executor));
                adView = findViewById(R.id.adView);
                adView.loadAd(new AdRequest.Builder().build());
                // When a share ad is already held, the overlay is shown, code 28 runs after 2500
                // ms on the main-thread handler, and the ad's full-screen callback is pointed at
                // this activity.
                if (AdLoader.shareAd!=null)
                {
                    progressLayout.setVisibility(View.VISIBLE);
                    // handler is a field initialised when the activity is constructed, so it
                    // already exists here even though it is declared further down.
                    handler.postDelayed(new TaskRunnable(28,this),2500);
                    AdLoader.shareAd.setFullScreenContentCallback(new ActionTask(2, this));
                }
                else
                {
                    // No reference to this AdLoader is kept.
                    new AdLoader(this,0);
                    showFirstTimeDialog();
                }
            }
            else
            {
                showFirstTimeDialog();
            }

        }
        else
            new AppInitializer((Context) this);


        closeButton = findViewById(R.id.btnClose);
        instagramButton = findViewById(R.id.instagramButton);
        shareButton = findViewById(R.id.btnShare);
        facebookButton = findViewById(R.id.facebookButton);
        CardView fbCardView = findViewById(R.id.fbCardView);
        String imagePath = getIntent().getStringExtra("imageToShare-uri");
        Uri imageToShare = Uri.parse(imagePath);
        InputStream inputStream = null;
        try {
            // A failed open is only logged; inputStream stays null, and the buttons then get no
            // listeners.
            inputStream = getContentResolver().openInputStream(imageToShare);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream != null){
            // The stream is passed through the decoder and then closed before the listeners are
            // attached.
            BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The second argument selects the action: 0 Facebook, 1 Instagram, 2 generic share, 3
            // close.
            facebookButton.setOnClickListener(new ShareClickListener(this, 0));
            instagramButton.setOnClickListener(new ShareClickListener(this, 1));
            shareButton.setOnClickListener(new ShareClickListener(this, 2));
            closeButton.setOnClickListener(new ShareClickListener(this, 3));
        }
    }

    /**
     * new Handler() binds to the Looper of the thread that constructs the activity, which is where
     * the delayed task in onCreate runs.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onDestroy()
    {
        // Garbage collection runs before and after the cache cleanup. Any exception from the
        // deletion is swallowed so that super.onDestroy is still reached. deleteRecursively also
        // tries to remove the cache directory itself once its contents are gone.
        Runtime.getRuntime().gc();
        try {
            File file = activity.getCacheDir();
            deleteRecursively(file);
        } catch (Exception e) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Returns true at the first network reporting CONNECTED. It returns false when the service is
     * unavailable or the array is null or empty. The result is a boxed Boolean, which callers
     * unbox in their if tests.
     */
    public final Boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void showFirstTimeDialog()
    {
        if (isNetworkConnected())
        {
            SharedPreferences prefs1 = getSharedPreferences("FirstTime", MODE_PRIVATE);
            // A missing entry yields null, which never equals firstTimeKey, so on a first run with
            // a network the dialog is shown.
            String restoredText1 = prefs1.getString("isFirstTime", null);
            if (!firstTimeKey.equals(restoredText1))
            {
                final Dialog dialog = new Dialog(activity,R.style.MyAlertDialogStyle);
                dialog.setContentView(R.layout.dialog_intro);
                TextView tvStart = dialog.findViewById(R.id.tvStart);
                TextView tvReview = dialog.findViewById(R.id.tvReview);
                ImageButton ibClose = dialog.findViewById(R.id.ibClose);
                // Only the show call is skipped when the activity is finishing; the listeners
                // below are still attached to the unshown dialog.
                if (!isFinishing())
                    dialog.show();
                ibClose.setOnClickListener(new DialogButtonListener(this,dialog,0));
                tvStart.setOnClickListener(new DialogButtonListener(this,dialog,1));
                tvReview.setOnClickListener(new DialogButtonListener(this,dialog,2));
                // Back-press or outside-touch cancellation goes to CancelListener with code 0,
                // separate from the three button codes.
                dialog.setOnCancelListener(new CancelListener(0,this));
            }
        }
    }

    public void ShareImage(View view)
    {
        Intent share = new Intent(Intent.ACTION_SEND);

        String imagePath = getIntent().getStringExtra("imageToShare-uri");
        Uri imageToShare = Uri.parse(imagePath);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, imageToShare);
        // EXTRA_TEXT is written twice; extras are keyed by name, so the link put below replaces
        // this text.
        share.putExtra(Intent.EXTRA_TEXT, " Men Wedding Dress");
        share.putExtra(Intent.EXTRA_SUBJECT, "Created by  Men Wedding Dress App");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanvirel.menweddingdress");
        // setFlags replaces any earlier flags, and addFlags then adds write access, so the
        // receiver gets read and write grants on the image URI.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(share, " Men Wedding Dress"));

    }

    public void Facebook(View view)
    {
        String bodyTxt=" Men Wedding Dress";
        String bodyTxt1=" Men Wedding Dress";
        String bodyTxt2="https://play.google.com/store/apps/details?id=com.lanvirel.menweddingdress";
        boolean facebookAppFound = false;
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setType("text/plain");
        PackageManager pm = this.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage("com.facebook.katana");
        // Only the presence of a launch intent for the Facebook package is checked here; the
        // actual target is picked from the query below.
        if (launchIntent !=null)
        {
            intentShare.putExtra(Intent.EXTRA_TITLE, bodyTxt);
            intentShare.putExtra(Intent.EXTRA_TEXT, bodyTxt2);
            intentShare.putExtra(Intent.EXTRA_SUBJECT, bodyTxt1);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            String imagePath = getIntent().getStringExtra("imageToShare-uri");
            Uri imageToShare = Uri.parse(imagePath);
            // The type set to text/plain above is replaced here, so the activity query matches
            // image receivers.
            intentShare.setType("image/png");
            intentShare.putExtra(Intent.EXTRA_STREAM,imageToShare);
            List<ResolveInfo> matches = getApplicationContext().getPackageManager().queryIntentActivities(intentShare, 0);
            // Every resolved activity whose class name contains "facebook" is started with the
            // same intent. Two matches launch it twice, and no match launches nothing.
            for (ResolveInfo info : matches)
            {
                if (info.activityInfo.name.contains("facebook"))
                {
                    ComponentName cn = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    intentShare.addCategory(Intent.CATEGORY_LAUNCHER);
                    intentShare.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentShare.setComponent(cn);
                    startActivity(intentShare);
                }
            }
            // This is set whenever the package is installed, even if no activity matched, so the
            // toast below appears only when the package is absent.
            facebookAppFound = true;
        }
        if (!facebookAppFound)
        {
            Toast toast4 = Toast.makeText(activity, "Facebook not installed, please try later", Toast.LENGTH_SHORT);
            toast4.show();
        }


    }

    public void Instagram(View view)
    {
        PackageManager pm = this.getPackageManager();
        // startActivity would throw if no activity in the package accepted the intent, so the
        // launch-intent check gates it.
        Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
        if (launchIntent !=null)
        {
            // Instagram Application is installed!

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            String imagePath = getIntent().getStringExtra("imageToShare-uri");
            Uri imageToShare = Uri.parse(imagePath);
            // setPackage limits resolution to the Instagram app, bypassing the chooser.
            intent.setPackage("com.instagram.android");
            intent.putExtra(Intent.EXTRA_STREAM,imageToShare );
            intent.setType("image/jpeg");
            startActivity(intent);

        }
        else
        {
            Toast toast4 = Toast.makeText(activity, "Instagram not installed, please try later", Toast.LENGTH_SHORT);
            toast4.show();
        }

    }



    @Override
    public final void onResume()
    {
        super.onResume();
        // Clearing the flag on both resume and pause means it stays true only between onRestart
        // and the following onResume.
        AppOpenManager.skipAppOpenAd = false;
    }

    @Override
    public final void onPause() {
        AppOpenManager.skipAppOpenAd = false;
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onRestart runs before onStart and onResume, so the flag is set for that short window.
        AppOpenManager.skipAppOpenAd = true;
        if (isNetworkConnected())
        {
            // Retries setup when onCreate found no preferences and a network has since become
            // available.
            if ( AppInitializer.preferences == null)
                new AppInitializer((Context) this);
        }
    }
}
