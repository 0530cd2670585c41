/*
 * Robolectric tests of HandCropActivity and CropActivity, driven by MotionEvents sent through the
 * activity's window at a view's position. Hit-testing, clicks and the views' own touch code
 * therefore run as they would on a device. Outlines come from box, which walks a rectangle's edges
 * in equal steps and closes on its first corner; trace sends the points as one stroke, and
 * splitting a trace lets a test stop mid-stroke to look at the magnifier. Timing is driven by
 * idle, which moves the paused main looper's clock, and waitFor, which also waits in real time for
 * background threads. Results are read from the views, the static point lists of EraseView and
 * CropView, saved files and started intents.
 */
package com.lanvirel.menweddingdress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.editor.BaseApp;
import app.editor.CropView;
import app.editor.EraseView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The hand-trace screen as ChooseOption's next opens it (TaskRunnable 13) and the lasso-crop screen as the editor's
 * crop button opens it (TaskRunnable 24), each job driven by touches and clicks on the real views. Its package-private
 * helpers (the traced person, the editor as the hand-trace screen opens it, the looper waits) serve the other tests too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropScreensTest {
    /**
     * Mid-strength colours, so magnifier checks can test one channel above 150 while saved pixels
     * are compared exactly.
     */
    static final int RED = Color.rgb(200, 60, 60), BLUE = Color.rgb(60, 60, 200);

    /** 200x300: a transparent band on top, red left half, blue right half. */
    static Bitmap person() {
        // A new ARGB_8888 bitmap is fully transparent, so rows 0 to 19, never set, form the
        // transparent band.
        Bitmap b = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        for (int y = 20; y < 300; y++)
            for (int x = 0; x < 200; x++) b.setPixel(x, y, x < 100 ? RED : BLUE);
        return b;
    }

    static void write(File dir, Bitmap b) throws Exception {
        // mkdirs because the external temp folder may not exist yet; the file name is always
        // temp_img.png, the one the screens open.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static Bitmap decode(File f) {
        // Checks the file first, so a missing one fails with its path instead of a null bitmap.
        assertTrue(f + " written", f.isFile());
        return BitmapFactory.decodeFile(f.getPath());
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs the tasks that fall due; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Polls (real time, main looper idled) until work on a background thread has posted its result. */
    static void waitFor(BooleanSupplier done) {
        // Ten seconds of real time; each pass sleeps 5 ms for the background thread, then runs
        // what it has posted to the main looper.
        long until = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            LockSupport.parkNanos(5_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a timeout fails here with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    static Bitmap draw(View v) {
        // Draws v and its children into a bitmap of its size, running their onDraw as the screen
        // would.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** A finger on the screen at (x, y) of view v, sent through the window as the system does. */
    private static void touch(Activity a, View v, int action, float x, float y) {
        int[] at = new int[2];
        // Event coordinates are window coordinates, so the view's local point is offset by its
        // position in the window.
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
        a.dispatchTouchEvent(e);
        e.recycle();
        // Each event is followed by 20 ms of looper time, which runs posted work such as a click
        // and spaces successive events 20 ms apart.
        idle(20);
    }

    private static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        // A down and an up at the view's centre, so the tap reaches whatever is on top there, as a
        // finger would.
        touch(a, v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
        touch(a, v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** The corners of the box and n - 1 points between each two, back to the start. */
    private static int[][] box(int l, int t, int r, int b, int n) {
        // Point k lies on side k / n (mod 4), k % n steps of n along it, with integer division.
        // box(40, 60, 200, 300, 5) has 21 points: p[1] = (72, 60), p[5] = (200, 60), and p[20] is
        // (40, 60) again.
        int[][] c = {{l, t}, {r, t}, {r, b}, {l, b}}, p = new int[4 * n + 1][];
        for (int k = 0; k <= 4 * n; k++) {
            int[] from = c[k / n % 4], to = c[(k / n + 1) % 4];
            p[k] = new int[] {from[0] + (to[0] - from[0]) * (k % n) / n, from[1] + (to[1] - from[1]) * (k % n) / n};
        }
        return p;
    }

    /** Points from..to-1 of one stroke: down on the first, up on the last. */
    private static void trace(Activity a, View v, int[][] p, int from, int to) {
        // DOWN and UP are decided by the index in the whole array, so consecutive ranges form one
        // stroke: 0 to 2 sends DOWN and MOVE, 2 to 3 one MOVE, and the rest MOVEs ending in UP.
        for (int i = from; i < to; i++)
            touch(a, v, i == 0 ? MotionEvent.ACTION_DOWN : i == p.length - 1 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, p[i][0], p[i][1]);
    }

    private static void trace(Activity a, View v, int[][] p) {
        trace(a, v, p, 0, p.length);
    }

    // ---- hand-trace screen ----

    private HandCropActivity openHandCrop() throws Exception {
        return openHandCrop(person());
    }

    private HandCropActivity openHandCrop(Bitmap picture) throws Exception {
        // The picture goes where ChooseOption's next saves it, and the intent carries the folder
        // path as image_Uri.
        File dir = RuntimeEnvironment.getApplication().getDir("Men Wedding Dress", 0);
        write(dir, picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandCropActivity.class)
                .putExtra("image_Uri", dir.getAbsolutePath()).addFlags(131072);
        HandCropActivity a = Robolectric.buildActivity(HandCropActivity.class, intent).setup().get();
        // idle(0) runs the tasks start-up has already posted, before the tap and the visibility
        // check.
        idle(0);
        tap(a, R.id.buttonRotate_forward);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.container_for_imageView).getVisibility());
        return a;
    }

    @Test
    public void traceThenProcessSavesTheCutOutAndOpensTheEditor() throws Exception {
        HandCropActivity a = openHandCrop();
        // 200x300 scaled by 370/300 gives 246.67 wide, kept as 246.
        Bitmap src = a.sourceBitmap;
        assertEquals(246, src.getWidth());
        assertEquals(370, src.getHeight());

        int[][] p = box(40, 60, 200, 300, 5);
        // The stroke is paused after two points and the whole window drawn once; on the third
        // point the magnifier is checked mid-stroke, a 100-pixel-wide zoom with red on its left
        // and blue on its right, and a top margin of 290.
        trace(a, a.cropView, p, 0, 2);
        draw(a.getWindow().getDecorView());
        trace(a, a.cropView, p, 2, 3);
        assertEquals(View.VISIBLE, a.overlayImage.getVisibility());
        Bitmap zoom = ((BitmapDrawable) a.overlayImage.getDrawable()).getBitmap();
        assertEquals(100, zoom.getWidth());
        assertTrue(Color.red(zoom.getPixel(10, 60)) > 150 && Color.blue(zoom.getPixel(90, 60)) > 150);
        assertEquals(470 - 130 - 50, ((RelativeLayout.LayoutParams) a.overlayLayout.getLayoutParams()).topMargin);
        // Lifting the finger hides the magnifier and keeps all 21 points, the last the same object
        // as the first, so the outline is closed.
        trace(a, a.cropView, p, 3, p.length);
        assertEquals(View.INVISIBLE, a.overlayImage.getVisibility());
        int n = EraseView.points.size();
        assertEquals(21, n);
        assertSame(EraseView.points.get(0), EraseView.points.get(n - 1));
        // The view draws something over (120, 180), inside the outline, while (20, 200), outside
        // it, shows the source unchanged.
        Bitmap shown = draw(a.cropView);
        assertNotEquals(src.getPixel(120, 180), shown.getPixel(120, 180));
        assertEquals(src.getPixel(20, 200), shown.getPixel(20, 200));

        // flip does the cut behind a dialog; after 1.1 s of looper time the cut-out is saved in
        // the other private folder at the source's full 246x370 size.
        tap(a, R.id.flip);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(1100);
        Bitmap out = decode(new File(a.getDir("Pix Lab", 0), "temp_img.png"));
        assertEquals(246, out.getWidth());
        assertEquals(370, out.getHeight());
        // Inside the outline the colours are kept exactly, outside they are fully transparent, and
        // on the left edge at x = 40 the alpha lies strictly between 0 and 255.
        assertEquals(RED, out.getPixel(90, 200));
        assertEquals(BLUE, out.getPixel(150, 200));
        // (20,30) lies on the line from the origin to the first point: the path without moveTo adds no wedge there
        assertEquals(0, Color.alpha(out.getPixel(20, 30)));
        assertEquals(0, Color.alpha(out.getPixel(220, 330)));
        int edge = Color.alpha(out.getPixel(40, 180));
        assertTrue("soft edge " + edge, edge > 0 && edge < 255);
        // The editor is then started on that folder, and the dialog is closed.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.getDir("Pix Lab", 0).getAbsolutePath(), next.getStringExtra("image_Uri"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The cut-out file cannot be opened (a folder holds its name): the failure is printed and the step ends. */
    @Test
    public void processCarriesOnWhenTheCutOutCannotBeSaved() throws Exception {
        HandCropActivity a = openHandCrop();
        // A folder named temp_img.png makes opening the output file fail.
        assertTrue(new File(a.getDir("Pix Lab", 0), "temp_img.png").mkdir());
        trace(a, a.cropView, box(40, 60, 200, 300, 5));
        tap(a, R.id.flip);
        idle(1100);
        // Even so the dialog closes and the preview is left with no bitmap.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(((BitmapDrawable) a.previewImage.getDrawable()).getBitmap());
    }

    @Test
    public void processAsksAgainWithFifteenPointsOrFewer() throws Exception {
        HandCropActivity a = openHandCrop();
        // With no outline the first tap asks "Please crop it".
        tap(a, R.id.flip);
        assertEquals("Please crop it", ShadowToast.getTextOfLatestToast());
        // box with n = 3 gives 4 * 3 + 1 = 13 points, too few: the tap asks again, puts a new view
        // in place of the old one and empties the point list.
        trace(a, a.cropView, box(40, 60, 200, 300, 3));
        assertEquals(13, EraseView.points.size());
        View before = a.cropView;
        tap(a, R.id.flip);
        assertEquals("Please crop it properly", ShadowToast.getTextOfLatestToast());
        assertNotEquals(before, a.cropView);
        assertEquals(0, EraseView.points.size());
        // Even after 1.1 s of looper time nothing is started and nothing saved.
        idle(1100);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(new File(a.getDir("Pix Lab", 0), "temp_img.png").exists());
    }

    @Test
    public void resetPanelAndBackPanel() throws Exception {
        HandCropActivity a = openHandCrop();
        trace(a, a.cropView, box(40, 60, 200, 300, 5));
        // buttonRotate opens the back panel; buttonToggleErasing closes it and keeps the 21
        // points, while buttonRemoveAll closes it and clears them.
        tap(a, R.id.buttonRotate);
        assertEquals(View.VISIBLE, a.findViewById(R.id.backPanel).getVisibility());
        tap(a, R.id.buttonToggleErasing);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.backPanel).getVisibility());
        assertEquals(21, EraseView.points.size());
        tap(a, R.id.buttonRotate);
        tap(a, R.id.buttonRemoveAll);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.backPanel).getVisibility());
        assertEquals(0, EraseView.points.size());
        // button7 with no points asks for a drawing.
        tap(a, R.id.button7);
        assertEquals("Draw on Image ", ShadowToast.getTextOfLatestToast());

        // Back opens backPanel; buttonX closes it and keeps the screen, while buttonConfirm
        // finishes it.
        back(a);
        assertEquals(View.VISIBLE, a.backPanel.getVisibility());
        tap(a, R.id.buttonX);
        assertEquals(View.INVISIBLE, a.backPanel.getVisibility());
        assertFalse(a.isFinishing());
        back(a);
        tap(a, R.id.buttonConfirm);
        assertTrue(a.isFinishing());
    }

    // ---- lasso-crop screen ----

    /** The editor on the traced person, as DispatchRunnable 18 opens it. */
    static ImageEditActivity openEditor() throws Exception {
        // Written to the folder the hand-trace screen saves its cut-out to, so the editor opens on
        // the same person.
        File dir = RuntimeEnvironment.getApplication().getDir("Pix Lab", 0);
        write(dir, person());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class)
                .putExtra("image_Uri", dir.getAbsolutePath());
        ImageEditActivity e = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        // Two seconds of looper time let the editor's delayed start-up work run.
        idle(2000);
        return e;
    }

    /** The editor's crop button: TaskRunnable 24 a second later starts the crop screen for request 20. */
    private static ShadowActivity.IntentForResult cropButton(ImageEditActivity e) {
        e.findViewById(R.id.brightnessbtn).performClick();
        // 1.1 s of looper time runs the delayed start, which must ask for request code 20.
        idle(1100);
        ShadowActivity.IntentForResult started = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(20, started.requestCode);
        return started;
    }

    private static CropActivity openCrop(Intent intent) {
        CropActivity a = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        idle(0);
        // On a launch that shows relativeCropScreen, imgSave closes it so touches reach the lasso
        // view.
        if (a.relativeCropScreen.getVisibility() == View.VISIBLE) tap(a, R.id.imgSave);
        return a;
    }

    /** The intent TaskRunnable 24 builds: crop_image_Uri = the folder holding temp_img.png. */
    private static Intent cropIntent() throws Exception {
        return cropIntent(person());
    }

    private static Intent cropIntent(Bitmap picture) throws Exception {
        // A temp folder inside the external files folder; write creates it.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "temp");
        write(dir, picture);
        return new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("crop_image_Uri", dir.getAbsolutePath());
    }

    private static void back(Activity a) {
        // idle(0) after the key runs whatever the Back handling posts.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    /** Lasso (20,60)-(120,140) and Cut: CropRunnable 0 shows the cut-out, step 1 saves it; returns the cut-out. */
    private static Bitmap cut(CropActivity a) {
        // box with n = 4 gives 17 points; imgShare starts the cut, showing rel_onclick and hiding
        // the title bar, with apply not clickable meanwhile.
        trace(a, a.cropOrignialView, box(20, 60, 120, 140, 4));
        assertEquals(17, CropView.points.size());
        tap(a, R.id.imgShare);
        assertEquals(View.VISIBLE, a.rel_onclick.getVisibility());
        assertEquals(View.INVISIBLE, a.linearLayoutTitleBar.getVisibility());
        assertFalse(a.applyButton.isClickable());
        idle(600);
        // After 600 ms the preview holds the cut-out, 100x80 from 120 - 20 and 140 - 60, its
        // corners matching source pixels (20, 60) and (119, 139).
        Bitmap cut = ((BitmapDrawable) a.previewImage.getDrawable()).getBitmap();
        assertEquals(100, cut.getWidth());
        assertEquals(80, cut.getHeight());
        assertEquals(a.src.getPixel(20, 60), cut.getPixel(0, 0));
        assertEquals(a.src.getPixel(119, 139), cut.getPixel(99, 79));
        assertEquals(View.VISIBLE, a.linearLayoutTitleBar.getVisibility());
        // 600 ms later the preview is cleared and the saved file equals the cut-out pixel for
        // pixel.
        idle(600);
        assertNull(((BitmapDrawable) a.previewImage.getDrawable()).getBitmap());
        Bitmap saved = decode(new File(a.getDir("Men Wedding Dress", 0), "temp_img.png"));
        assertTrue(saved.sameAs(cut));
        return cut;
    }

    private static long timers() {
        // java.util.Timer names its threads "Timer-" with a number, so this counts the live
        // timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).count();
    }

    @Test
    public void leavingAndReturningToTheCropScreenKeepsOneOrientationTimer() throws Exception {
        long before = timers();
        // Two rounds of pause and resume must leave at most one timer thread more than before;
        // waitFor allows real time for stopped ones to end.
        Robolectric.buildActivity(CropActivity.class, cropIntent()).setup().pause().resume().pause().resume();
        waitFor(() -> timers() <= before + 1);
    }

    @Test
    public void cutSavesTheLassoedPartAgainAfterCancel() throws Exception {
        CropActivity a = openCrop(cropIntent());
        cut(a);
        assertTrue(a.applyButton.isClickable());
        // cancel hides the result panel and empties the points; the saved file is deleted so the
        // second cut must write it again for decode to pass.
        tap(a, R.id.cancel);
        assertEquals(View.INVISIBLE, a.rel_onclick.getVisibility());
        assertEquals(0, CropView.points.size());
        new File(a.getDir("Men Wedding Dress", 0), "temp_img.png").delete();
        cut(a);
    }

    @Test
    public void cutWithTwelvePointsOrFewerAsksAgain() throws Exception {
        CropActivity a = openCrop(cropIntent());
        // box with n = 2 gives 9 points, too few: the toast asks again, the panels return to their
        // prior state and a new view replaces the old one.
        trace(a, a.cropOrignialView, box(20, 60, 120, 140, 2));
        View before = a.cropOrignialView;
        tap(a, R.id.imgShare);
        idle(600);
        assertEquals("Please crop it properly", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.rel_onclick.getVisibility());
        assertEquals(View.VISIBLE, a.linearLayoutTitleBar.getVisibility());
        assertNotEquals(before, a.cropOrignialView);
        assertNull(((BitmapDrawable) a.previewImage.getDrawable()).getBitmap());
    }

    @Test
    public void applyReturnsTheCutOutToTheEditor() throws Exception {
        ImageEditActivity e = openEditor();
        ShadowActivity.IntentForResult started = cropButton(e);
        CropActivity a = openCrop(started.intent);
        Bitmap cut = cut(a);
        // apply shows a dialog, closes it 300 ms later and finishes with RESULT_OK, the saved
        // file's path as data and "crop" stored under TempValue2.
        tap(a, R.id.apply);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        idle(300);
        assertFalse(wait.isShowing());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(new File(a.getDir("Men Wedding Dress", 0), "temp_img.png").getPath(), result.getData().getPath());
        assertEquals("crop", PreferenceManager.getDefaultSharedPreferences(a).getString("TempValue2", ""));

        // The result goes back to the editor under the same request; after 400 ms fragment_crop
        // shows the 100x80 cut-out scaled by 3.2 to 320x256, so its centre pixel (50, 40) lands at
        // (160, 128).
        shadowOf(e).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle(400);
        assertEquals(View.VISIBLE, e.findViewById(R.id.fragment_crop).getVisibility());
        Bitmap shown = e.galleryBitmap;
        assertEquals(320, shown.getWidth());
        assertEquals(256, shown.getHeight());
        assertEquals(cut.getPixel(50, 40), shown.getPixel(160, 128));
    }

    /** A tall, narrow picture (scaled to 24x370) on both screens: the magnifier shows the picture's whole width. */
    @Test
    public void magnifierFitsAPictureNarrowerThanItsSquare() throws Exception {
        // The left 20 columns of the person, all red below the band; scaled to 370 high they
        // become 24 wide (20 x 370 / 300 = 24.67).
        Bitmap narrow = Bitmap.createBitmap(person(), 0, 0, 20, 300);
        HandCropActivity h = openHandCrop(narrow);
        CropActivity c = openCrop(cropIntent(narrow));
        for (Activity a : new Activity[] {h, c}) {
            View v = a == h ? h.cropView : c.cropOrignialView;
            assertEquals(24, v.getWidth());
            int[][] p = box(4, 60, 20, 300, 5);
            trace(a, v, p, 0, 2);
            draw(a.getWindow().getDecorView());
            trace(a, v, p, 2, 3);
            // The magnifier is 24x100, as wide as the picture rather than 100 pixels, with red
            // near its bottom middle.
            Bitmap zoom = ((BitmapDrawable) (a == h ? h.overlayImage : c.overlayImage).getDrawable()).getBitmap();
            assertEquals(24, zoom.getWidth());
            assertEquals(100, zoom.getHeight());
            assertTrue(Color.red(zoom.getPixel(12, 95)) > 150);
        }
    }

    /** Two fingers spreading on the lasso view, then on the trace view, zoom each picture. */
    @Test
    public void pinchZoomsTheLassoAndTraceViews() throws Exception {
        CropActivity a = openCrop(cropButton(openEditor()).intent);
        HandCropActivity h = openHandCrop();
        for (View v : new View[] {a.cropOrignialView, h.cropView}) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            for (int i = 0; i <= 6; i++) {
                // 1 << 8 puts pointer index 1 into the action's pointer-index bits for the second
                // finger going down.
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | 1 << 8 : MotionEvent.ACTION_MOVE;
                // The fingers start 80 pixels apart, at (120, 100) and (200, 100) in the view, and
                // each moves 15 pixels outward per step, ending 260 apart after six steps, more
                // than three times the first spread.
                float[] first = {at[0] + 120 - i * 15, at[1] + 100}, second = {at[0] + 200 + i * 15, at[1] + 100};
                ((Activity) v.getContext()).dispatchTouchEvent(i == 0 ? ImageEditTest.event(action, first) : ImageEditTest.event(action, first, second));
            }
        }
        assertTrue(a.cropOrignialView.zoom > 1.5f);
        assertTrue(h.cropView.zoom > 1.5f);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        // Back shows backLayout and keeps the screen; button_zoom hides it, while Back followed by
        // button_rotate finishes with RESULT_CANCELED.
        CropActivity a = openCrop(cropIntent());
        back(a);
        assertEquals(View.VISIBLE, a.backLayout.getVisibility());
        assertFalse(a.isFinishing());
        tap(a, R.id.button_zoom);
        assertEquals(View.INVISIBLE, a.backLayout.getVisibility());
        back(a);
        tap(a, R.id.button_rotate);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void resetClearsTheLassoAndHintAsksToDraw() throws Exception {
        CropActivity a = openCrop(cropIntent());
        trace(a, a.cropOrignialView, box(20, 60, 120, 140, 4));
        // button_crop clears the points and turns the title tint_pressed, back to tint_label after
        // 600 ms; submitImgPtr with no points then asks for a drawing.
        tap(a, R.id.button_crop);
        assertEquals(0, CropView.points.size());
        assertEquals(a.getResources().getColor(R.color.tint_pressed), a.textViewTitle.getCurrentTextColor());
        idle(600);
        assertEquals(a.getResources().getColor(R.color.tint_label), a.textViewTitle.getCurrentTextColor());
        tap(a, R.id.submitImgPtr);
        assertEquals("Draw on Image ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorCropButtonOpensTheCropScreenOnThePicture() throws Exception {
        ImageEditActivity e = openEditor();
        Intent intent = cropButton(e).intent;
        // The editor hands over the picture trimmed of its 20 transparent rows, 200x280.
        Bitmap trimmed = decode(new File(intent.getStringExtra("crop_image_Uri"), "temp_img.png"));
        assertTrue(trimmed.sameAs(Bitmap.createBitmap(person(), 0, 20, 200, 280)));
        // With launchCount at 1 the crop screen opens with relativeCropScreen shown; imgSave hides
        // it and leaves the lasso view as the first child of relativeLayoutImage.
        BaseApp.launchCount = 1;
        CropActivity a = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        idle(0);
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.relativeCropScreen.getVisibility());
        tap(a, R.id.imgSave);
        assertEquals(View.INVISIBLE, a.relativeCropScreen.getVisibility());
        assertSame(a.cropOrignialView, a.relativeLayoutImage.getChildAt(0));
        // 200x280 scaled to 370 high gives 264 wide (200 x 370 / 280 = 264.3), with red in the top
        // left corner and blue in the bottom right.
        Bitmap shown = draw(a.findViewById(R.id.artboard_panel));
        assertEquals(264, shown.getWidth());
        assertEquals(370, shown.getHeight());
        assertEquals(RED, shown.getPixel(5, 5));
        assertEquals(BLUE, shown.getPixel(258, 365));
        // The launch raised launchCount to 2, and a further launch shows no relativeCropScreen.
        assertEquals(2, BaseApp.launchCount);
        assertEquals(View.INVISIBLE, openCrop(intent).relativeCropScreen.getVisibility());
    }
}
