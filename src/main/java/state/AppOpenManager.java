package state;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import com.google.android.gms.ads.AdRequest;
import app.editor.ActionTask;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lanvirel.menweddingdress.openAd.AppOpenManager_LifecycleAdapter;
import startup.AppInitializer;

/**
 * The app-open ad manager. It counts started activities: when the first one starts, the process has come to the
 * foreground and ON_START goes through AppOpenManager_LifecycleAdapter to onStart. onStart shows the loaded ad
 * (appOpenAd) on that activity unless one is showing (isShowingAd) or the app has set skipAppOpenAd around its own ads and screens;
 * with no ad it loads one (fetchAd), once consent is stored.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, InterstitialAd.LoadCallback {
    public static boolean isShowingAd;
    // Set by the app around its own ads and screens; while it is true, onStart shows no app-open ad.
    public static boolean skipAppOpenAd;
    public InterstitialAd appOpenAd;
    private final Application application;
    private final AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(this);
    private Activity activity;
    private int started;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public final void onStart() {
        if (appOpenAd == null) {
            fetchAd();
        } else if (!isShowingAd && !skipAppOpenAd) {
            appOpenAd.setFullScreenContentCallback(new ActionTask(3, this));
            appOpenAd.show(activity);
        }
    }

    public final void fetchAd() {
        SharedPreferences prefs = AppInitializer.prefs;
        if (prefs != null && prefs.getBoolean("consent", false)) {
            AppOpenAd.load(application, new AdRequest.Builder().build(), this);
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        appOpenAd = ad;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.activity = activity;
        if (started++ == 0) {
            adapter.callMethods(Lifecycle.Event.ON_START, false, new MethodCallsLogger());
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
