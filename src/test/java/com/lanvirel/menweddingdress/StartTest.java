/*
 * Drives the app from its launcher intent the way the system would, and checks each part of the
 * start-up. Every test builds a SplashActivity2, then the MainActivity it starts. Time passes only
 * through idle() on the main looper, and results are read back through Robolectric shadows. Taps
 * and key events go to real views. The helpers start(), next(), byText(), tapBelow33() and
 * answer() are shared by all tests, so each test resets the consent SDK first. A test that needs
 * the main screen goes through mainScreen(), which waits for the start-up thread to finish.
 */
package com.lanvirel.menweddingdress;

import static com.lanvirel.menweddingdress.CropScreensTest.idle;
import static com.lanvirel.menweddingdress.CropScreensTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanvirel.menweddingdress.openAd.MyApplication;

import java.io.File;
import java.util.Collections;
import java.util.List;

import com.google.android.ump.ConsentInformation.ConsentStatus;
import consentcore.ConsentComponents;
import consentcore.ConsentState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import startup.AppInitializer;
import state.AppOpenManager;

/** The app's start: the Application, the splash, and each job of the main screen, as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * The Application Robolectric built from the manifest; the first test checks that it is
     * MyApplication.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test so that no consent state carries over from an earlier test in the
     * same JVM.
     */
    @Before
    public void freshProcess() {
        // Each test is a new process: the consent SDK's per-process components start empty.
        ReflectionHelpers.setStaticField(ConsentComponents.class, "components", null);
    }

    /**
     * Names the component explicitly, so buildActivity() gets the same intent the launcher would
     * send.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.lanvirel.menweddingdress", SplashActivity2.class.getName());
    }

    /** Launcher -> splash -> the intent the splash starts, as the app runs it. */
    private ActivityController<MainActivity> start() {
        // setup() takes the splash through create, start and resume, which arms its delayed
        // hand-off.
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class, launcher()).setup().get();
        // 5000 ms is enough: the first test shows the splash starts nothing at 4900 ms and has
        // started MainActivity by 5100 ms.
        idle(5000);
        return mainScreen(shadowOf(splash).getNextStartedActivity());
    }

    /** MainActivity set up with intent (null: its plain one). Its start-up task runs on a thread of its own: waits,
     * the main looper idled, until it has taken the consent information, so that it ends within the test that
     * started it (also for ChooseOptionTest and ShareAndImagesTest). */
    static ActivityController<MainActivity> mainScreen(Intent intent) {
        // Cleared before the build so that waitFor() passes only once this activity's own start-up
        // task has set it, not on a value left by an earlier test.
        AppInitializer.consentInfo = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> AppInitializer.consentInfo != null);
        return main;
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so a second call returns the
     * next one or null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string.
     * contentEquals() compares any CharSequence, so styled text matches too. Returns null when
     * nothing matches.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void launcherStartsApplicationThenSplashThenMainScreen() {
        assertTrue(app instanceof MyApplication);
        // Reads the framework's private list to prove the app registered an AppOpenManager as an
        // activity-lifecycle listener.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c instanceof AppOpenManager));

        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class, launcher()).setup().get();
        // The splash window must have FLAG_FULLSCREEN set.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The splash must already have asked the consent SDK for an update while it was being set
        // up.
        assertTrue(((ConsentState) ConsentComponents.get(app).consentStateProvider.get()).hasUpdateBeenCalled());
        // 4900 ms then a further 200 ms brackets the moment of the hand-off: nothing is started
        // yet at 4900 ms, and MainActivity has been started by 5100 ms.
        idle(4900);
        assertNull(next(splash));
        idle(200);
        Intent intent = next(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = mainScreen(intent).get();
        assertTrue(main.findViewById(R.id.get_started).isShown());
    }

    @Test
    public void launcherStartIntoExistingTaskOnlyFinishes() {
        ActivityController<SplashActivity2> controller = Robolectric.buildActivity(SplashActivity2.class, launcher());
        // Has to be set before setup(), because the task-root check happens while the activity is
        // being created.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashActivity2 splash = controller.setup().get();
        assertTrue(splash.isFinishing());
        idle(6000);
        assertNull(next(splash));
    }

    @Test
    public void splashLeftAndReturnedToPostsAgainAndWaitsWhileAnotherAppIsOnTop() {
        ActivityController<SplashActivity2> controller = Robolectric.buildActivity(SplashActivity2.class, launcher()).setup();
        SplashActivity2 splash = controller.get();
        idle(2000);
        // Once the splash is stopped, its pending hand-off must not fire, even after 6000 ms.
        controller.pause().stop();
        idle(6000);
        assertNull(next(splash));

        // A fake running task whose top activity belongs to another package.
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.other.app", "Other");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(other));
        // Coming back while another app is on top: after 5100 ms the splash has started nothing
        // and is still open.
        controller.restart().start().resume();
        idle(5100);
        assertNull(next(splash));
        assertFalse(splash.isFinishing());

        // With the task list emptied, a second return gives the normal hand-off within 5100 ms.
        shadowOf(am).setTasks(Collections.emptyList());
        controller.pause().stop().restart().start().resume();
        idle(5100);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashPausedAndResumedWithoutStoppingStillMovesOn() {
        ActivityController<SplashActivity2> controller = Robolectric.buildActivity(SplashActivity2.class, launcher()).setup();
        // 2000 ms before the pause plus 5100 ms after the resume covers the 5000 ms delay whether
        // or not the resume restarts it.
        idle(2000);
        controller.pause().resume();
        idle(5100);
        assertEquals(MainActivity.class.getName(), next(controller.get()).getComponent().getClassName());
    }

    @Test
    public void openAppsStartsEachScreenOrShareAndEmptiesTheTempFolder() throws Exception {
        MainActivity main = start().get();
        // An old file in the app's temp folder. The test expects tapping get_started to delete the
        // whole folder.
        File temp = new File(main.getExternalFilesDir(null), "temp");
        assertTrue(temp.mkdirs() && new File(temp, "old.png").createNewFile());

        main.findViewById(R.id.get_started).performClick();
        assertEquals(ChooseOption.class.getName(), next(main).getComponent().getClassName());
        assertFalse(temp.exists());

        main.findViewById(R.id.images).performClick();
        assertEquals(MyImages.class.getName(), next(main).getComponent().getClassName());

        main.findViewById(R.id.mainShare).performClick();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share sheet's title and the text of its plain-text Play Store link.
        assertEquals("Men Wedding Dress", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvirel.menweddingdress",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A tap on a device below API 33 (only sdk 35 runs here: the version the code reads is set for the tap). */
    private static Intent tapBelow33(MainActivity main, int id) {
        // Build.VERSION.SDK_INT is changed only for the length of the click. The finally block
        // puts the value back even if the click throws, so later code and later tests read the
        // real SDK again.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            main.findViewById(id).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        return next(main);
    }

    /** The system's answer to a permission request: the user grants, denies or cancels it. */
    private void answer(MainActivity main, Intent request, int... result) {
        // The permission request travels as an intent; its permission names are sent back
        // unchanged.
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The permission is granted in the shadow only when the first result is GRANTED. With an
        // empty result array, as for a cancelled request, nothing is granted.
        if (result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(names);
        // Hands the activity the permission screen's result, in the intent format that the
        // framework's permission request uses.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", result));
    }

    @Test
    public void belowApi33EachTapFirstAsksForBothStoragePermissions() {
        MainActivity main = start().get();
        Intent write = tapBelow33(main, R.id.get_started);
        // On API 32 the first tap asks for WRITE_EXTERNAL_STORAGE alone, with request code 51.
        // After that is granted, the second tap asks for READ_EXTERNAL_STORAGE, and only the third
        // tap reaches ChooseOption.
        assertEquals(51, shadowOf(main).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                write.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        answer(main, write, PackageManager.PERMISSION_GRANTED);

        Intent read = tapBelow33(main, R.id.get_started);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                read.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        answer(main, read, PackageManager.PERMISSION_GRANTED);

        assertEquals(ChooseOption.class.getName(), tapBelow33(main, R.id.get_started).getComponent().getClassName());
    }

    @Test
    public void moreAppsAndPromotedAppsOpenTheirStorePages() {
        MainActivity main = start().get();
        // The "more apps" entry is found by its label text rather than by a view id.
        byText(main.getWindow().getDecorView(), main.getString(R.string.label_more_apps)).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Bounce+Back+Studio", next(main).getDataString());

        main.findViewById(R.id.iv_app2).performClick();
        // The trailing "&" makes sure the package is the whole id parameter, not a prefix of a
        // longer one.
        assertTrue(next(main).getDataString().contains("id=com.lanvirel.fightphotoeditor&"));
        main.findViewById(R.id.iv_app3_icon).performClick();
        Intent smoke = next(main);
        assertEquals(Intent.ACTION_VIEW, smoke.getAction());
        assertTrue(smoke.getDataString().contains("id=com.lanvirel.smokeeffectphotoeditor&"));
        main.findViewById(R.id.iv_app4).performClick();
        assertTrue(next(main).getDataString().contains("id=com.lanvirel.sunglassphotoeditor&"));
    }

    @Test
    public void offlineTheLinksOnlyToast() {
        MainActivity main = start().get();
        // With no active default network, each link shows its own toast instead. The three toasts
        // differ in wording, and no intent is started.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        byText(main.getWindow().getDecorView(), main.getString(R.string.label_more_apps)).performClick();
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.banner_image).performClick();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.banner_logo).performClick();
        assertEquals("Please connect to the Internet", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
        // The consent status stays REQUIRED throughout.
        assertEquals(ConsentStatus.REQUIRED, ((ConsentState) ConsentComponents.get(main).consentStateProvider.get()).getConsentStatus());
    }

    private static void back(Activity activity) {
        // Back is sent as a down event followed by an up event, as a real key press would be.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backShowsExitOverlayWhoseButtonsStayOrLeave() {
        MainActivity main = start().get();
        View overlay = main.findViewById(R.id.overlayLayout);
        assertFalse(overlay.isShown());
        back(main);
        // The first back only shows the exit overlay; it does not finish the activity.
        assertTrue(overlay.isShown());
        assertFalse(main.isFinishing());

        // exit_stay hides the overlay again; exit_leave finishes the activity.
        main.findViewById(R.id.exit_stay).performClick();
        assertFalse(overlay.isShown());
        back(main);
        main.findViewById(R.id.exit_leave).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyBannerOpensThePrivacyPage() {
        MainActivity main = start().get();
        main.findViewById(R.id.banner_image).performClick();
        Intent page = next(main);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the path of the privacy page is checked, not its host.
        assertEquals("/privacypolicynew.php", page.getData().getPath());
    }

    @Test
    public void storageDenialSnackbarEnableOpensSettingsAndGrantDismissesIt() {
        MainActivity main = start().get();
        // A denied storage request shows a snackbar with this message.
        answer(main, tapBelow33(main, R.id.get_started), PackageManager.PERMISSION_DENIED);
        TextView message = main.findViewById(R.id.snackbar_text);
        assertTrue(message.isShown());
        assertEquals("App Requires Storage Permissions Please Enable it", message.getText().toString());
        // The snackbar and its ENABLE action are still showing after 10 s.
        idle(10000);
        Button enable = (Button) byText(main.getWindow().getDecorView(), "ENABLE");
        assertTrue(enable.isShown());

        enable.performClick();
        // ENABLE opens this app's details page in the system settings, as a new task, and removes
        // the snackbar.
        Intent settings = next(main);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.lanvirel.menweddingdress", settings.getDataString());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(main.findViewById(R.id.snackbar_text));

        // Through the images button, a denial brings the snackbar back and a grant removes it.
        answer(main, tapBelow33(main, R.id.images), PackageManager.PERMISSION_DENIED);
        assertTrue(main.findViewById(R.id.snackbar_text).isShown());
        answer(main, tapBelow33(main, R.id.images), PackageManager.PERMISSION_GRANTED);
        assertNull(main.findViewById(R.id.snackbar_text));

        // A cancelled request answers with empty arrays: nothing was granted.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(main, tapBelow33(main, R.id.images));
        assertTrue(main.findViewById(R.id.snackbar_text).isShown());
    }
}
