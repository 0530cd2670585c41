/*
 * UI-thread step posted by AdInitTask: mode 0 shows the logo, mode 1 hides it, and any other mode
 * hides it and starts the ad loading that follows consent.
 */
package app.editor;

import android.content.Context;
import android.view.View;

import com.lanvirel.menweddingdress.MainActivity;

import ads.AdLoader;
import startup.AppInitializer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import state.AppOpenManager;

public final class UiUpdateTask implements Runnable {
  public final int mode;
  public final AdInitTask owner;

  public UiUpdateTask(AdInitTask owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    AdInitTask owner = this.owner;
    switch (mode) {
        case 0:
            owner.activity.logoImage.setVisibility(View.VISIBLE);
            break;
        case 1:
            owner.activity.logoImage.setVisibility(View.GONE);
            break;
        default:
            owner.activity.logoImage.setVisibility(View.GONE);
            // Sets AppOpenManager.skipAppOpenAd, then hands the native ad load to a new
            // single-thread executor as AdInitTask mode 1. It also builds the ads.AdLoader
            // variants and an AppInitializer, and shuts down the executor that ran the startup
            // task.
            AppOpenManager.skipAppOpenAd = true;

            MainActivity activity = owner.activity;

            activity.getClass();

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new AdInitTask(activity, executor, 1));

            new AdLoader(activity, 2);
            new AdLoader(activity, 0);
            new AdLoader(activity, 1);
            new AdLoader(activity);
            new AppInitializer((Context) activity);

            owner.executor.shutdown();
            break;
    }

  }
}
