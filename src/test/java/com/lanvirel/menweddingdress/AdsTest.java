/*
 * Robolectric tests with native graphics that check what each screen does with ads and consent
 * when it is started the way its caller starts it. Before every test, freshProcess puts back the
 * static consent, preference and ad-slot fields, so any null check a test waits on can only pass
 * through work done in that test. The tests build activities through controllers and use idle and
 * waitFor from CropScreensTest to let delayed and background work finish. They read results from
 * views, the static ad slots and the default shared preferences. preloadedMain gives the later
 * tests a start-up that already holds consent and has loaded the native ad and all three
 * interstitials.
 */
package com.lanvirel.menweddingdress;

import static com.lanvirel.menweddingdress.CropScreensTest.idle;
import static com.lanvirel.menweddingdress.CropScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanvirel.menweddingdress.openAd.AppOpenManager_LifecycleAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Supplier;

import ads.AdLoader;
import app.editor.BaseApp;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import consentcore.ConsentComponents;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import startup.AppInitializer;
import state.AppOpenManager;

/** Ads and consent: each screen's ad jobs from its start, as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
    /**
     * The Robolectric application: its default preferences and connectivity service are the ones
     * the screens under test read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // Static fields keep their values from one test to the next in the same run, so each one
        // the start-up reads is reset here; components is set by reflection since the test does
        // not reach it directly.
        ReflectionHelpers.setStaticField(ConsentComponents.class, "components", null);
        AppInitializer.prefs = AppInitializer.preferences = null;
        AppInitializer.consentInfo = AppInitializer.updatedConsentInfo = null;
        // With the three interstitial slots null again, a wait for a slot to be non-null proves an
        // ad was loaded in this test.
        AdLoader.shareAd = AdLoader.eraserAd = AdLoader.imageEditAd = null;
        BaseApp.adManager = null;
        // Both flags are cleared so no app-open ad starts out skipped or counted as already on
        // screen.
        AppOpenManager.skipAppOpenAd = false;
        AppOpenManager.isShowingAd = false;
    }

    /**
     * Holds the boolean "consent" key that start-up reads and writes.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Builds a connected Wi-Fi NetworkInfo and registers it both under its type and as the active
     * network, so either kind of lookup reports the device as online.
     */
    private void online() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity()).setActiveNetworkInfo(wifi);
    }

    /** MainActivity as the splash starts it. */
    private ActivityController<MainActivity> main() {
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // real launch would.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    /**
     * Counts the children of the ViewGroup with this id; 1 means the ad view has been added to the
     * empty container.
     */
    private static int children(Activity activity, int id) {
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }

    /** The plain ad (a headline only) bound into the container: absent assets hidden as the code says. */
    private static void assertPlainAd(Activity activity, int id) {
        // The bound ad is the container's first child; the screen's class name is each assertion's
        // message, so a failure names the screen.
        NativeAdView ad = (NativeAdView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
        String screen = activity.getClass().getSimpleName();
        // The test ad carries only a headline, so the body, call to action and star rating stay
        // INVISIBLE while the icon is GONE.
        assertEquals(screen, "Test ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(screen, View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(screen, View.INVISIBLE, ad.getCallToActionView().getVisibility());
        assertEquals(screen, View.INVISIBLE, ad.getStarRatingView().getVisibility());
        assertEquals(screen, View.GONE, ad.getIconView().getVisibility());
    }

    /** With stored consent, MainActivity's start-up preloads the native ad and the three interstitials. */
    private MainActivity preloadedMain() {
        // commit() writes synchronously, so the flag is stored before MainActivity reads it during
        // start-up.
        prefs().edit().putBoolean("consent", true).commit();
        MainActivity main = main().get();
        // One poll waits for all five results: the native ad in skeletor, the ad manager and the
        // three interstitial slots.
        waitFor(() -> children(main, R.id.skeletor) == 1 && BaseApp.adManager != null && AdLoader.imageEditAd != null
                && AdLoader.eraserAd != null && AdLoader.shareAd != null);
        return main;
    }

    /** The pictures the editor screens read, where the screens before them write them. */
    private File pictures() throws Exception {
        // ContextWrapper.getDir gives the private folder of this name, created if absent, which
        // the editor screens read from.
        File dir = new ContextWrapper(app).getDir("Men Wedding Dress", Context.MODE_PRIVATE);
        // A blank 60x80 picture saved under both file names the screens open; its content is never
        // checked.
        Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        for (String name : new String[] {"temp_img.png", "temp_img_zoom.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return dir;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void consentStartUpStoresConsentOnceTheFormWasDismissed() throws Exception {
        // First run without stored consent: the consent update must arrive, yet the logo stays
        // visible, no consent is stored and no interstitial is loaded.
        MainActivity first = main().get();
        waitFor(() -> AppInitializer.updatedConsentInfo != null);
        idle(100);
        assertEquals(View.VISIBLE, first.logoImage.getVisibility());
        assertFalse(prefs().getBoolean("consent", false));
        assertNull(AdLoader.imageEditAd);

        // After the logo click the consent status reads OBTAINED, but the flag in preferences is
        // only checked on the next start.
        first.logoImage.performClick();
        idle(100);
        assertEquals(ConsentStatus.OBTAINED, AppInitializer.consentInfo.getConsentStatus());

        // A second MainActivity start finds consent obtained: it stores the flag, hides the logo
        // and binds the plain native ad.
        MainActivity next = main().get();
        waitFor(() -> children(next, R.id.skeletor) == 1);
        assertTrue(prefs().getBoolean("consent", false));
        assertEquals(View.GONE, next.logoImage.getVisibility());
        assertPlainAd(next, R.id.skeletor);
    }

    @Test
    public void offlineStartUpIsRetriedFiveSecondsAfterAFocusChangeOnceOnline() throws Exception {
        // No network at all and no active network, so the consent request cannot complete and
        // updatedConsentInfo stays null.
        shadowOf(connectivity()).clearAllNetworks();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        waitFor(() -> AppInitializer.consentInfo != null);
        idle(100);
        assertNull(AppInitializer.updatedConsentInfo);
        assertEquals(View.VISIBLE, main.logoImage.getVisibility());

        // Going online alone does not retry: the first logo click ends with status REQUIRED, the
        // second with OBTAINED, and the logo is still shown.
        online();
        main.logoImage.performClick();
        waitFor(() -> !AppInitializer.consentInfo.isRetrying());
        assertEquals(ConsentStatus.REQUIRED, AppInitializer.consentInfo.getConsentStatus());
        main.logoImage.performClick();
        idle(100);
        assertEquals(ConsentStatus.OBTAINED, AppInitializer.consentInfo.getConsentStatus());
        assertEquals(View.VISIBLE, main.logoImage.getVisibility());

        // idle(5000) moves the main looper's clock five seconds past the focus change so the
        // delayed retry runs, and waitFor then covers the work it starts off the main thread.
        controller.windowFocusChanged(true);
        idle(5000);
        waitFor(() -> main.logoImage.getVisibility() == View.GONE);
        assertTrue(prefs().getBoolean("consent", false));
        assertNotNull(AppInitializer.updatedConsentInfo);
    }

    @Test
    public void nativeAdReachesEachScreensContainer() throws Exception {
        MainActivity main = preloadedMain();
        assertPlainAd(main, R.id.skeletor);
        File dir = pictures();
        // CropActivity and ShareImage2 read a file URI string to temp_img.png, while the other
        // editor screens take the folder path.
        String shared = Uri.fromFile(new File(dir, "temp_img.png")).toString();
        // Each row holds the screen, the intent its caller builds with the extras it reads, and
        // the id of the container the native ad goes into.
        Object[][] screens = {
            {ChooseOption.class, new Intent(main, ChooseOption.class), R.id.skeletor},
            {ImageEditActivity.class, new Intent(main, ImageEditActivity.class).putExtra("image_Uri", dir.getPath()), R.id.skeletor},
            {Eraser1.class, new Intent(main, Eraser1.class).putExtra("imageToErase_uri", dir.getPath()).putExtra("suit_position", 0), R.id.skeletor},
            {CropActivity.class, new Intent(main, CropActivity.class).putExtra("crop_image_Uri", shared), R.id.my_template},
            {StickerActivity.class, new Intent(main, StickerActivity.class).putExtra("imageToSticker_uri", dir.getPath()), R.id.my_template},
            {ShareImage2.class, new Intent(main, ShareImage2.class).putExtra("imageToShare-uri", shared), R.id.skeletor},
        };
        for (Object[] screen : screens) {
            // The cast to Class<Activity> is unchecked because the row holds plain Objects.
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<Activity>) screen[0], (Intent) screen[1]);
            int container = (Integer) screen[2];
            // The ad is bound asynchronously, so the container is polled until it holds exactly
            // one view.
            waitFor(() -> children(activity, container) == 1);
            assertPlainAd(activity, container);
        }
    }

    @Test
    public void interstitialCallbacksHideTheOverlayAndLoadTheNext() throws Exception {
        MainActivity main = preloadedMain();
        File dir = pictures();
        // Eraser1 shows its overlay and the eraser interstitial; the app-open skip flag is false
        // again afterwards.
        Eraser1 eraser = start(Eraser1.class, new Intent(main, Eraser1.class)
                .putExtra("imageToErase_uri", dir.getPath()).putExtra("suit_position", 0));
        shows(eraser.splashLayout, () -> AdLoader.eraserAd);
        assertFalse(AppOpenManager.skipAppOpenAd);

        ImageEditActivity editor = start(ImageEditActivity.class, new Intent(main, ImageEditActivity.class)
                .putExtra("image_Uri", dir.getPath()));
        shows(editor.loadingLayout, () -> AdLoader.imageEditAd);

        ShareImage2 share = start(ShareImage2.class, new Intent(main, ShareImage2.class)
                .putExtra("imageToShare-uri", Uri.fromFile(new File(dir, "temp_img.png")).toString()));
        // No dialog exists before the share screen's ad runs; after the ad's dismissal one is
        // showing.
        assertNull(ShadowDialog.getLatestDialog());
        shows(share.progressLayout, () -> AdLoader.shareAd);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The overlay covers the screen for 2.5 s, the preloaded ad is shown; its dismissal hides it and loads the next. */
    private static void shows(View overlay, Supplier<InterstitialAd> slot) {
        // Keeps the preloaded ad so the next load can be told apart by identity.
        InterstitialAd preloaded = slot.get();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // idle(2500) advances the looper clock past the 2.5 s delay so the ad shows; waitFor then
        // waits for the slot to hold a different, non-null ad, loaded after the dismissal, and
        // only then is the overlay checked as hidden.
        idle(2500);
        waitFor(() -> slot.get() != preloaded && slot.get() != null);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void appOpenAdShownOnEachForegroundStartOncePerLogger() throws Exception {
        prefs().edit().putBoolean("consent", true).commit();
        AppOpenManager manager = null;
        // Finds the AppOpenManager among the activity lifecycle callbacks registered on the
        // application, read from its private list by reflection; if several matched, the last
        // would be kept.
        for (Object callbacks : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            if (callbacks instanceof AppOpenManager) manager = (AppOpenManager) callbacks;
        }
        // A final copy, so the lambdas below can read it.
        AppOpenManager appOpen = manager;
        ActivityController<MyImages> images = Robolectric.buildActivity(MyImages.class, new Intent(app, MyImages.class)).setup();
        waitFor(() -> appOpen.appOpenAd != null);
        InterstitialAd loaded = appOpen.appOpenAd;

        // Going to the background alone leaves the loaded ad in place.
        images.pause().stop();
        idle(100);
        assertSame(loaded, appOpen.appOpenAd);
        // Coming back to the foreground shows the ad and loads a replacement; isShowingAd is false
        // again once that is done.
        images.restart().resume();
        waitFor(() -> appOpen.appOpenAd != loaded && appOpen.appOpenAd != null);
        assertFalse(AppOpenManager.isShowingAd);

        // The lifecycle adapter is driven directly so the logger's effect can be checked: the
        // first ON_START with a new logger shows the ad and a new one is loaded.
        AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(appOpen);
        MethodCallsLogger logger = new MethodCallsLogger();
        InterstitialAd before = appOpen.appOpenAd;
        adapter.callMethods(Lifecycle.Event.ON_START, false, logger);
        waitFor(() -> appOpen.appOpenAd != before && appOpen.appOpenAd != null);
        InterstitialAd after = appOpen.appOpenAd;
        // Repeating ON_START with the same logger, or with onAny set, leaves the ad unchanged, so
        // the start handler ran once per logger.
        adapter.callMethods(Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(Lifecycle.Event.ON_START, true, new MethodCallsLogger());
        idle(100);
        assertSame(after, appOpen.appOpenAd);
    }
}
