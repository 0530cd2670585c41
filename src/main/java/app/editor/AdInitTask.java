/*
 * Runs either the startup consent and ad setup step or a native ad load, chosen by mode. Mode 0
 * reads the consent state held in AppInitializer's static fields and posts UiUpdateTask instances
 * to the UI thread to show or hide the logo. Once the stored consent flag is set, it also
 * initializes the Mobile Ads SDK and posts the mode-2 UiUpdateTask, which schedules a new
 * AdInitTask in mode 1 on its own executor. Any other mode builds a native AdLoader, stores it on
 * the activity and starts loading.
 */
package app.editor;

import android.content.Context;
import android.os.RemoteException;

import com.lanvirel.menweddingdress.MainActivity;
import com.lanvirel.menweddingdress.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.e9;

import app.listeners.FailureCallback;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import startup.AppInitializer;
import app.state.MainAdListener;

import java.util.concurrent.ExecutorService;

public final class AdInitTask implements Runnable {
  public final MainActivity activity;
  public final ExecutorService executor;
  public final int mode;

  public AdInitTask(MainActivity activity, ExecutorService executor, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.executor = executor;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    MainActivity activity = this.activity;
    switch (mode) {
        case 0:
            // Only the static fields consentInfo and prefs are read afterwards; the new instance
            // itself is not kept.
            new AppInitializer((Context) activity);
            if (AppInitializer.consentInfo != null) {
                int currentStatus = MainActivity.status;
                Runnable runnable;
                // REQUIRED shows the logo and refreshes the options menu, and any other status
                // hides it. Posts run on the UI thread in the order made, so the post further down
                // can override this one.
                if (AppInitializer.consentInfo.getConsentStatus() == ConsentStatus.REQUIRED) {
                    activity.invalidateOptionsMenu();
                    runnable = new UiUpdateTask(this, 0);
                }
                else {
                    runnable = new UiUpdateTask(this, 1);
                }
                activity.runOnUiThread(runnable);
            }
            // If the stored consent flag is unset or missing, the logo is shown and no ads are
            // initialized.
            if (AppInitializer.prefs.getBoolean("consent", false)) {
                MobileAds.initialize(activity, new InitListener(1, this));
                activity.runOnUiThread(new UiUpdateTask(this, 2));
            } else {
                activity.runOnUiThread(new UiUpdateTask(this, 0));
            }
            break;
        default:
            AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.preload));
            builder.forNativeAd(new MainAdListener(8, this));
            builder.withAdListener(new FailureCallback(4, this));

            // A RemoteException here is only logged, and the load still goes ahead.
            try {
                builder.b.h1(new e9(4, false, -1, false, 1, null, false, 0, 0,
                        false, 0));
            } catch (RemoteException e5) {
                Qe.h("Failed to specify native ad options", e5);
            }

            AdLoader adLoader = builder.build();
            // Stored before loadAd, so activity.adLoader is already set when any load callback
            // runs.
            activity.adLoader = adLoader;

            adLoader.loadAd(new AdRequest.Builder().build());
            break;
    }
  }
}
